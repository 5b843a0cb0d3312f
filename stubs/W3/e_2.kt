package W3

// Stand-in for Material's BaseTransientBottomBar window-inset margins (private there): the extra
// margins m, n, o and e, which applies them.
interface e_2 {
    var m: Int
    var n: Int
    var o: Int

    fun e()
}
