#version 300 es
precision highp float;

// G-code preview: the colour comes from the role palette, falling back to uniform_color.
uniform vec4 palette[15];
uniform vec4 uniform_color;
uniform float emission_factor;

in vec2 intensity;
flat in int color_index;
out vec4 out_color;

void main()
{
    vec4 color = (color_index >= 0 && color_index < 15) ? palette[color_index] : uniform_color;
    out_color = vec4(vec3(intensity.y) + color.rgb * (intensity.x + emission_factor), color.a);
}
