/*
 * Builds a tree of boxes keyed by a packed four-character code held as an int. A container box
 * keeps its child containers and leaves in two separate lists, in the order they were added. A
 * leaf box holds its payload as a ParsableByteArray. Lookups scan one level only and return the
 * first child whose code matches.
 */
package unnamed;

import androidx.media3.common.util.ParsableByteArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class Box {
    public final int fourCc;

    public Box(int fourCc) {
        this.fourCc = fourCc;
    }

    // Turns a packed four-character code into its four characters.
    public static String fourCcToString(int fourCc) {
        // Each character comes from one byte, highest byte first, so the code 0x41424344 yields
        // "ABCD"; masking with 255 keeps the top byte from carrying the sign.
        char first = (char)(fourCc >> 24 & 255);
        char second = (char)(fourCc >> 16 & 255);
        char third = (char)(fourCc >> 8 & 255);
        char fourth = (char)(fourCc & 255);
        return "" + first + second + third + fourth;
    }

    @Override
    public String toString() {
        return fourCcToString(this.fourCc);
    }

    public static final class ContainerBox extends Box {
        public final List<LeafBox> leaves;
        public final List<ContainerBox> containers;
        public final long largeSize;

        public ContainerBox(int type, long largeSize) {
            super(type);
            this.largeSize = largeSize;
            this.leaves = new ArrayList<>();
            this.containers = new ArrayList<>();
        }

        public void addContainer(ContainerBox container) {
            this.containers.add(container);
        }

        public void addLeaf(LeafBox leaf) {
            this.leaves.add(leaf);
        }

        /**
         * Scans direct child containers in insertion order, so with duplicate codes only the first
         * is found; returns null when none match, including on an empty list.
         */
        public ContainerBox findContainer(int type) {
            int size = this.containers.size();

            for(int i = 0; i < size; ++i) {
                ContainerBox container = this.containers.get(i);
                if (container.fourCc == type) {
                    return container;
                }
            }

            return null;
        }

        /**
         * Same first-match, null-on-miss scan as findContainer, but over direct leaves only.
         */
        public LeafBox findLeaf(int type) {
            int size = this.leaves.size();

            for(int i = 0; i < size; ++i) {
                LeafBox leaf = this.leaves.get(i);
                if (leaf.fourCc == type) {
                    return leaf;
                }
            }

            return null;
        }

        @Override
        public String toString() {
            String name = fourCcToString(this.fourCc);
            // Child containers print through this same method, so the text recurses through the
            // whole subtree; leaves print only their four characters through the base toString.
            String leavesText = Arrays.toString(this.leaves.toArray());
            String containersText = Arrays.toString(this.containers.toArray());
            return name + " leaves: " + leavesText + " containers: " + containersText;
        }
    }

    public static final class LeafBox extends Box {
        public final ParsableByteArray data;

        public LeafBox(int type, ParsableByteArray data) {
            super(type);
            this.data = data;
        }
    }
}
