package app.path

import android.graphics.Path
import androidx.core.graphics.PathParser

// Stand-in for androidx.core's PathParser.PathDataNode, whose constructors are not public: one
// command letter and its numbers. toPath hands the nodes back to PathParser as path data.
class PathNode(val type: Char, val params: FloatArray) {
    constructor(other: PathNode) : this(other.type, other.params.copyOf())

    companion object {
        @JvmStatic
        fun toPath(nodes: Array<PathNode>, path: Path) {
            val data = nodes.joinToString(" ") { node -> node.type + node.params.joinToString(",") }
            path.addPath(PathParser.createPathFromPathData(data))
        }
    }
}
