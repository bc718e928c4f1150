package product

import com.belriria.student.model.user.User

/**
 * A purchase the server restored: the product it bought (null when it named none) and the
 * updated user to store (null when the server sent none).
 */
data class RestoredPurchase(
    val productId: String?,
    val user: User?,
)
