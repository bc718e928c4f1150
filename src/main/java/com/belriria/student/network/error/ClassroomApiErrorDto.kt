package com.belriria.student.network.error

/**
 * The classroom server's error body, read by ClassroomApiErrorInterceptor; type names a ClassroomErrorType.
 */
data class ClassroomApiErrorDto(val title: String, val message: String, val code: Int, val type: String?)
