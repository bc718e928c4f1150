package com.belriria.student.feature.onboarding.onboarding_item

/**
 * Thrown for a target language onboarding has no step items for: only EN, DE, ES and FR have.
 */
class InvalidTargetLanguageException : IllegalStateException("Onboarding supports only EN, DE, ES and FR as target language")
