package com.belriria.student.feature.institutional_user.institutional_login

/**
 * The public administration login waits for its e-mail to be verified.
 */
class AuthEmailNotVerifiedError : IllegalStateException("The e-mail address is not verified yet")
