package com.belriria.student.network.error

import java.io.IOException

/**
 * A successful response that carries no "response" object.
 */
class EmptyResponseBodyError : IOException()
