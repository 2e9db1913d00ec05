// Stand-in for the time helper of the data-structure library the time caches come from (its
// util package is not in the tree): the wall-clock time the caches measure their age with.
package com.lt.data_structure.util

/** Milliseconds since the epoch. */
fun _currentTimeMillis(): Long = System.currentTimeMillis()
