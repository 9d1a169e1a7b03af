// Stand-in for SVGAPlayer's SVGADynamicEntity: per-play replacements for sprites (the app sets none).
package com.opensource.svgaplayer;

public class SVGADynamicEntity {
}
