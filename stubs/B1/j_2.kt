// Stand-in for Glide's circle-crop transformation under its shrunk name.
package B1

typealias j_2 = com.bumptech.glide.load.resource.bitmap.CircleCrop
