/*
 * Builds an outline from a path of three line calls, closed back to its start point; the width and
 * height come from caretSize, converted through the density argument.
 */
package unnamed

class DiamondShape(private val caretSize: Long) : eia {
    override fun createOutline_Pq9zytI(size: Long, layoutDirection: ou5, density: ew2): p88 {
        val path = rm.a()
        val width = density.N1(h43.h(caretSize))
        val height = density.N1(h43.g(caretSize))

        path.b(0f, 0f)       // 起点
        path.d(width / 2f, 0f) // 右
        path.d(0f, height)     // 下
        path.d(-width / 2f, 0f) // 左
        path.close()        // 封闭路径

        return p88.a(path)
    }
}
