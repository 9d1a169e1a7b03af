/*
 * Holds mutable 2D translation, scale and visibility, starting at identity and hidden.
 */
package app.geometry

class Transform {
    var translateX: Float = 0f
    var translateY: Float = 0f
    var scaleX: Float = 1f
    var scaleY: Float = 1f
    var visible: Boolean = false
}
