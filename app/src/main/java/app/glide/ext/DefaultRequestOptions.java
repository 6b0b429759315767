package app.glide.ext;

public final class DefaultRequestOptions extends g.g.a.s.a {
}
