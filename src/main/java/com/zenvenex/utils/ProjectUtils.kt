/*
 * True only for the root project, which has no parent.
 */
package com.zenvenex.utils

import org.gradle.api.Project

val Project.isRoot: Boolean get() = parent == null
