// Stand-in for ViewBinding under its shrunk name.
package d1

typealias a_2 = androidx.viewbinding.ViewBinding
