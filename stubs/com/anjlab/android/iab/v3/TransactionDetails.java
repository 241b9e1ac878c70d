// Stand-in for the in-app billing library's purchase details: no store is reached, so none are filled.
package com.anjlab.android.iab.v3;

public class TransactionDetails {
}
