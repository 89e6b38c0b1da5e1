/*
 * Declares the oil spill as a plain Hurdle subclass; its single constructor passes position, tiled
 * texture, activity, type and collision-area bounds straight to Hurdle and adds nothing else.
 */
package com.mivanor.dinorun.gos.hurdles;

import com.mivanor.dinorun.activities.APSTMainGameActivity;
import com.mivanor.dinorun.gos.Hurdle;

import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class OilSpill extends Hurdle {

    public OilSpill(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, APSTMainGameActivity pMain, int pType,
                    float pCollisionAreasStartX, float pCollisionAreaStartY, float pCollisionAreaEndX, float pCollisionAreadEndY) {
        super(pX, pY, pTiledTextureRegion, pMain, pType, pCollisionAreasStartX,
                pCollisionAreaStartY, pCollisionAreaEndX, pCollisionAreadEndY);
    }
}
