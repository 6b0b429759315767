/*
 * Two compression choices: NONE, or GZIP encoding.
 */
package g.m.b.a.k;

public enum dl {
    NONE,
    GZIP
}
