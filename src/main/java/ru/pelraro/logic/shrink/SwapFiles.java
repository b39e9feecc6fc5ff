package ru.pelraro.logic.shrink;

import java.io.File;

/**
 * Swaps the contents of two files by renaming them.
 */
public class SwapFiles {

    public boolean swap(String originalPath, String newPath) {
        File original = new File(originalPath);
        File replacement = new File(newPath);
        File parked = new File(originalPath + ".swap");
        return original.renameTo(parked) && replacement.renameTo(original) && parked.renameTo(replacement);
    }
}
