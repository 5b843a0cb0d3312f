// Stand-in for Glide's centre-crop transformation under its shrunk name.
package B1

typealias h = com.bumptech.glide.load.resource.bitmap.CenterCrop
