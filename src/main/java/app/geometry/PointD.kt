package app.geometry

// Only the last two values are stored; the first two are accepted but ignored.
class PointD(sourceX: Double, sourceY: Double, val x: Double, val y: Double)
