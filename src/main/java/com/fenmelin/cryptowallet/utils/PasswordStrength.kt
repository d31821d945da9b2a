package com.fenmelin.cryptowallet.utils

import android.graphics.Color

/**
 * Rates a password by its length and by how many kinds of character it mixes
 * (lower case, upper case, digits, others).
 */
enum class PasswordStrength(val value: String, val color: Int) {
    WEAK("Weak", Color.RED),
    MEDIUM("Medium", Color.rgb(255, 152, 0)),
    STRONG("Strong", Color.rgb(76, 175, 80)),
    VERY_STRONG("Very Strong", Color.rgb(27, 94, 32));

    companion object {
        fun calculateStrength(password: String): PasswordStrength {
            val kinds = listOf(
                password.any { it.isLowerCase() },
                password.any { it.isUpperCase() },
                password.any { it.isDigit() },
                password.any { !it.isLetterOrDigit() }
            ).count { it }
            return when {
                password.length < 8 || kinds < 2 -> WEAK
                kinds == 2 -> MEDIUM
                kinds == 3 || password.length < 12 -> STRONG
                else -> VERY_STRONG
            }
        }
    }
}
