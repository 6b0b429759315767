/*
 * Final class with no fields or methods beyond the implicit public constructor.
 */
package g.m.b.a.k;

public final class dp {}
