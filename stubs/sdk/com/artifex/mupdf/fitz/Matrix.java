package com.artifex.mupdf.fitz;

/**
 * Stand-in for MuPDF's Matrix: the affine transform [a b c d e f] (x' = a*x + c*y + e,
 * y' = b*x + d*y + f). See Document.
 */
public class Matrix {
    public float a;
    public float b;
    public float c;
    public float d;
    public float e;
    public float f;

    public Matrix(float a, float b, float c, float d, float e, float f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    public Matrix(float scale) {
        this(scale, 0, 0, scale, 0, 0);
    }
}
