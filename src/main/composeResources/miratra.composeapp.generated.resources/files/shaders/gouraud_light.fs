#version 300 es
precision highp float;

uniform vec4 uniform_color;
uniform float emission_factor;

in vec2 intensity;
out vec4 out_color;

void main()
{
    out_color = vec4(vec3(intensity.y) + uniform_color.rgb * (intensity.x + emission_factor), uniform_color.a);
}
