/*
 * Five outcomes a load can report, with separate empty states for income and expense.
 */
package com.valletor.bookkeeping.enums;

public enum LoadStatus {
    SUCCESS, EMPTY, ERROR, INCOMEEMPTY,EXPENSEEMPTY
}
