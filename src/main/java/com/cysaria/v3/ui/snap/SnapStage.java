/*
 * Defines the closed set of navigation steps in the snap flow: adding a comment, picking a photo
 * and picking an album. Each step is a singleton subclass that passes its own fixed string to
 * FragmentNavigationItem. Because the sealed permits clause lists all three, code can switch over
 * them exhaustively.
 */
package com.cysaria.v3.ui.snap;

import com.shedi.androidkit.navigation.FragmentNavigationItem;

public abstract sealed class SnapStage extends FragmentNavigationItem permits SnapStage.AddComment, SnapStage.PickPhoto, SnapStage.PickAlbum {

    /**
     * The string is handed unchanged to FragmentNavigationItem, and each subclass supplies a
     * different one.
     */
    public SnapStage(String str) {
        super(str);
    }

    public static final class AddComment extends SnapStage {
        /**
         * The private constructor and INSTANCE give one shared object per step; equals matches by
         * type, so it agrees with identity here.
         */
        public static final AddComment INSTANCE = new AddComment();

        private AddComment() {
            super("snap_add_comment");
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof AddComment)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed constant, consistent with equals treating every AddComment as equal; each
            // stage has its own constant.
            return -1646522054;
        }

        @Override
        public String toString() {
            return "AddComment";
        }
    }

    public static final class PickPhoto extends SnapStage {
        public static final PickPhoto INSTANCE = new PickPhoto();

        private PickPhoto() {
            super("snap_pick_photo");
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PickPhoto)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -626481067;
        }

        @Override
        public String toString() {
            return "PickPhoto";
        }
    }

    public static final class PickAlbum extends SnapStage {
        public static final PickAlbum INSTANCE = new PickAlbum();

        private PickAlbum() {
            super("snap_pick_album");
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PickAlbum)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -640227182;
        }

        @Override
        public String toString() {
            return "PickAlbum";
        }
    }
}
