/*
 * Holds one list row's drawable resource id, which MainActivity passes in.
 */
package app.image.download

class ImageItem(val id: Int)
