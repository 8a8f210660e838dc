#extension GL_OES_EGL_image_external : require
precision mediump float;
varying vec2 vTextureCoord;
uniform samplerExternalOES sTexture;
uniform float uAlpha;
void main() {
    vec4 color = texture2D(sTexture, vTextureCoord);
    vec3 c = color.rgb;
    vec3 toned = clamp(vec3(c.r * 1.12, c.g * 1.05, c.b * 0.85), 0.0, 1.0);
    gl_FragColor = vec4(mix(c, toned, uAlpha), color.a);
}
