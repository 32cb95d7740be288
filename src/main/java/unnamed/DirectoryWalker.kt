package unnamed

import java.io.File
import java.io.IOException
import java.util.ArrayDeque
import kotlin.io.AccessDeniedException
import kotlin.io.FileWalkDirection

/**
 * A File tree walker that traverses [start] directory step by step with options.
 *
 * @property start Root directory to start traversal from.
 */
class DirectoryWalker private constructor(
    private val start: File,
    private val direction: FileWalkDirection = FileWalkDirection.TOP_DOWN,
    /**
     * Function to be called for each traversed directory before any of its child files.
     * If it returns `false` then traversal is continued to the next directory without entering this one.
     * The first invocation happens for the root directory.
     */
    private val onEnter: ((File) -> Boolean)?,
    /**
     * Function to be called for each traversed directory after its all child files.
     */
    private val onLeave: ((File) -> Unit)?,
    /**
     * Function to be called for each directory whose children cannot be listed.
     */
    private val onFail: ((File, IOException) -> Unit)?,
    /**
     * Maximum depth of directory traversal.
     *
     * A value of `1` represents visiting files and directories in the root,
     * and invoking [onEnter] and [onLeave] for the root directory.
     */
    private val maxDepth: Int = Int.MAX_VALUE
) : Sequence<File> {

    /**
     * Walks with no callbacks and unlimited depth.
     */
    constructor(start: File, direction: FileWalkDirection) : this(start, direction, null, null, null)

    /**
     * One step covers one directory or file; the iterator keeps a stack of open steps.
     */
    abstract class WalkStep(val root: File) {
        // Returns the next file of this step, or null once the step is finished.
        abstract fun advance(): File?
    }

    abstract class DirectoryStep(rootDir: File) : WalkStep(rootDir)

    private inner class TopDownStep(rootDir: File) : DirectoryStep(rootDir) {

        private var visited = false

        private var children: Array<File>? = null

        private var childIndex: Int = 0

        override fun advance(): File? {
            if (!visited) {
                // onEnter returning false drops the directory entirely: neither it, its children
                // nor onLeave are produced.
                if (onEnter?.invoke(root) == false) {
                    return null
                }

                visited = true

                return root
            }

            // A null children means not listed yet; listing waits until the root itself has been
            // returned.
            if (children == null || childIndex < children!!.size) {
                if (children == null) {
                    children = root.listFiles()
                    if (children == null) {
                        // An unlistable directory yields no children, and onLeave still follows
                        // onFail.
                        onFail?.invoke(root, AccessDeniedException(root, null, "Cannot list files in a directory"))
                    }

                    // An empty or unlistable directory ends at once, after calling onLeave.
                    if (children.isNullOrEmpty()) {
                        onLeave?.invoke(root)
                        return null
                    }
                }

                return children!![childIndex++]
            }

            onLeave?.invoke(root)
            return null
        }
    }

    private inner class BottomUpStep(rootDir: File) : DirectoryStep(rootDir) {

        private var rootVisited = false

        private var children: Array<File>? = null

        private var childIndex = 0

        private var failed = false

        override fun advance(): File? {
            // Children are listed before anything is returned; failed keeps an unlistable
            // directory from calling onEnter and listing again.
            if (!failed && children == null) {
                if (onEnter?.invoke(root) == false) {
                    return null
                }

                children = root.listFiles()

                if (children == null) {
                    onFail?.invoke(root, AccessDeniedException(root, null, "Cannot list files in a directory"))
                    failed = true
                }
            }

            if (children?.let { childIndex < it.size } == true) {
                return children!![childIndex++]
            }

            // The root is returned only after all its children, which gives the bottom-up order.
            if (!rootVisited) {
                return root.also { rootVisited = true }
            }

            // onLeave runs when the step finishes, after the root has been returned.
            return null.also { onLeave?.invoke(root) }
        }
    }

    private inner class FileStep(rootFile: File) : WalkStep(rootFile) {

        private var visited = false

        override fun advance(): File? =
            if (!visited) {
                root.also { visited = true }
            } else {
                null
            }
    }

    private inner class WalkIterator : AbstractIterator<File>() {

        private val stack = ArrayDeque<WalkStep>()

        init {
            // The kind of start decides the first step; a path that is neither file nor directory
            // gives an empty walk.
            if (start.isDirectory) {
                stack.push(directoryState(start))
            } else if (start.isFile) {
                stack.push(FileStep(start))
            } else {
                // Nothing to traverse: walker is empty.
                done()
            }
        }

        override fun computeNext() {
            val file = gotoNext()
            if (file != null) setNext(file)
            else done()
        }

        private fun directoryState(rootDir: File): DirectoryStep =
            when (direction) {
                FileWalkDirection.TOP_DOWN -> TopDownStep(rootDir)
                FileWalkDirection.BOTTOM_UP -> BottomUpStep(rootDir)
            }

        private fun gotoNext(): File? {
            do {
                // An empty stack means every step has finished and the walk is over.
                val topStep = stack.peek() ?: break
                val file = topStep.advance()
                if (file == null) {
                    stack.pop()
                } else if (file == topStep.root || !file.isDirectory || stack.size >= maxDepth) {
                    return file
                } else {
                    // A subdirectory gets its own step; its first advance gives the directory
                    // (top-down) or its first child (bottom-up).
                    stack.push(directoryState(file))
                }
            } while (true)
            return null
        }
    }

    /**
     * Each iterator begins a fresh walk from start.
     */
    override fun iterator(): Iterator<File> = WalkIterator()
}
