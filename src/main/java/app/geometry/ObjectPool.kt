/*
 * Allocates a fixed-size slot array for pooled objects; a size below one throws.
 */
package app.geometry

class ObjectPool<T : Any>(maxSize: Int) {

    val items: Array<Any?>
    var count: Int = 0

    init {
        require(maxSize > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls(maxSize)
    }

}
