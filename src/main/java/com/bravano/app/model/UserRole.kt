/*
 * Four user roles, each pairing a display label with a short prefix string.
 */
package com.bravano.app.model

enum class UserRole(val label: String, val prefix: String) {
    PARENT("Parent", "P-"),
    CHILD("Enfant", "E-"),
    AGENT("Agent commercial", "A-"),
    ADMIN("Administration", "D-"),
}
