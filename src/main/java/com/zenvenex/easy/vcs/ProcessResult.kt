/*
 * Pairs an integer exit code with output lines, carrying them together as one value.
 */
package com.zenvenex.easy.vcs

/**
 * Data class equality compares both fields, and list equality depends on line order.
 */
data class ProcessResult(val exit: Int, val output: List<String>)
