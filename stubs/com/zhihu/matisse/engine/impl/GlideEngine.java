// Stand-in for Matisse 0.5.x (com.zhihu.matisse.engine.impl): the Glide-backed image engine.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * Loads nothing here; the real class loads images through Glide.
 */
public class GlideEngine implements ImageEngine {
}
