#version 300 es

// Paint contours: drawn slightly towards the camera (by offset, in eye-space depth) so they win
// the depth test against the surface they lie on.
uniform mat4 view_model_matrix;
uniform mat4 projection_matrix;
uniform float offset;

in vec3 v_position;

void main()
{
    vec4 position = view_model_matrix * vec4(v_position, 1.0);
    position.z += offset * abs(position.z);
    gl_Position = projection_matrix * position;
}
