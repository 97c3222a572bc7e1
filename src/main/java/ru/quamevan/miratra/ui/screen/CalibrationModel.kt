/*
 * Enumerates the bundled calibration models that can be opened from the file menu, each with a key
 * and a localized title resource.
 */
package ru.quamevan.miratra.ui.screen

import org.jetbrains.compose.resources.StringResource
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.menuFileCalibrationsModels3DBenchy
import miratra.composeapp.generated.resources.menuFileCalibrationsModelsBox
import miratra.composeapp.generated.resources.menuFileCalibrationsModelsBunny
import miratra.composeapp.generated.resources.menuFileCalibrationsModelsCone
import miratra.composeapp.generated.resources.menuFileCalibrationsModelsCylinder
import miratra.composeapp.generated.resources.menuFileCalibrationsModelsFox
import miratra.composeapp.generated.resources.menuFileCalibrationsModelsPyramid
import miratra.composeapp.generated.resources.menuFileCalibrationsModelsSphere
import miratra.composeapp.generated.resources.menuFileCalibrationsModelsXYZCube

/**
 * CalibrationModelFile uses key for both the resource path files/models/<key>.stl and the display
 * name <key>.stl, so each key must match a bundled .stl file name exactly.
 */
enum class CalibrationModel(val key: String, val title: StringResource) {
    /**
     * For example, key 3dbenchy resolves to files/models/3dbenchy.stl and is shown as
     * 3dbenchy.stl.
     */
    MODEL_3DBENCHY(
        "3dbenchy",
        Res.string.menuFileCalibrationsModels3DBenchy
    ),
    /**
     * The underscore is kept as written, so this entry maps to xyz_cube.stl.
     */
    MODEL_XYZ_CUBE(
        "xyz_cube",
        Res.string.menuFileCalibrationsModelsXYZCube
    ),
    MODEL_BUNNY(
        "bunny",
        Res.string.menuFileCalibrationsModelsBunny
    ),
    MODEL_FOX(
        "fox",
        Res.string.menuFileCalibrationsModelsFox
    ),
    MODEL_BOX(
        "box",
        Res.string.menuFileCalibrationsModelsBox
    ),
    MODEL_CONE(
        "cone",
        Res.string.menuFileCalibrationsModelsCone
    ),
    MODEL_CYLINDER(
        "cylinder",
        Res.string.menuFileCalibrationsModelsCylinder
    ),
    MODEL_PYRAMID(
        "pyramid",
        Res.string.menuFileCalibrationsModelsPyramid
    ),
    /**
     * Declaration order fixes each entry's ordinal and the order of entries.
     */
    MODEL_SPHERE(
        "sphere",
        Res.string.menuFileCalibrationsModelsSphere
    )
}
