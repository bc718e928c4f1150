/*
 * DragAndDropItem defaults to DEFAULT, so a new item shows no verdict.
 */
package com.belriria.student.model.learning.exercise

/**
 * How a placed drag-and-drop item is drawn: as placed until the solution is evaluated, then with
 * the verdict.
 */
enum class ItemState {
    DEFAULT,
    CORRECT,
    INCORRECT
}
