#version 300 es

// Per-vertex lighting in eye space: one key light from the upper left, one fill light from the
// front, an ambient term and a small highlight from the key light.
const vec3 KEY_DIR = vec3(-0.4851, 0.4851, 0.7276);   // normalize(-2, 2, 3)
const vec3 FILL_DIR = vec3(0.6667, 0.3333, 0.6667);   // normalize(2, 1, 2)
const float KEY_DIFFUSE = 0.62;
const float FILL_DIFFUSE = 0.25;
const float AMBIENT = 0.25;
const float HIGHLIGHT = 0.1;
const float HIGHLIGHT_POWER = 16.0;

uniform mat4 view_model_matrix;
uniform mat4 projection_matrix;
uniform mat3 view_normal_matrix;
uniform bool volume_mirrored;

in vec3 v_position;
in vec3 v_normal;
// index into palette (extrusion role); negative means uniform_color
in float v_color_index;

// x = ambient + diffuse, y = highlight
out vec2 intensity;
flat out int color_index;

void main()
{
    vec3 n = normalize(view_normal_matrix * (volume_mirrored ? -v_normal : v_normal));
    vec4 eye_position = view_model_matrix * vec4(v_position, 1.0);
    float key = max(dot(n, KEY_DIR), 0.0);
    float fill = max(dot(n, FILL_DIR), 0.0);
    vec3 to_eye = normalize(-eye_position.xyz);
    float highlight = key > 0.0 ? HIGHLIGHT * pow(max(dot(reflect(-KEY_DIR, n), to_eye), 0.0), HIGHLIGHT_POWER) : 0.0;
    intensity = vec2(AMBIENT + KEY_DIFFUSE * key + FILL_DIFFUSE * fill, highlight);
    color_index = int(v_color_index);
    gl_Position = projection_matrix * eye_position;
}
