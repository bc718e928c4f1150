package feature.expression.viewmodel

/**
 * The name some injectors give the expression view model's factory.
 */
typealias ExpressionItemViewModelProvider = ExpressionViewModelImplFactory
