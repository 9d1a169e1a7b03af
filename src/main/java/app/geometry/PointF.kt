package app.geometry

// The third value is accepted but not stored.
class PointF(val x: Float, val y: Float, z: Float)
