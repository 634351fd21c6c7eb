// Stand-in for Matisse 0.5.x (com.zhihu.matisse.engine): the image loader the picker's own UI would use (the system picker needs none).
package com.zhihu.matisse.engine;

/**
 * Empty here; the real interface declares the image-loading methods.
 */
public interface ImageEngine {
}
