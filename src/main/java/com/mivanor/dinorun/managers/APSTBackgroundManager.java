/*
 * Builds the scene's self-scrolling background with its sun and clouds, and can add a snow
 * particle system. initializeAndAddBgs needs the activity's texture manager and main game scene to
 * exist, and the scene must already hold a child at index 0. Until that method runs, both getters
 * return null. startSnowFalling is independent and adds a new emitter on each call.
 */
package com.mivanor.dinorun.managers;

import com.altetra.controllers.gos.AERAnimatedSprite;
import com.mivanor.dinorun.activities.APSTMainGameActivity;
import com.mivanor.dinorun.gos.Cloud;

import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.OffCameraExpireParticleModifier;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Manager -> BackgroundManager : Manages all the Background related thing
 * 	1. BackgroundManager
 * 	2. Sun
 *
 */

public class APSTBackgroundManager {
    private APSTMainGameActivity mMain;
    private AutoParallaxBackground mAutoParallaxBG;
    private AERAnimatedSprite mSun;

    public APSTBackgroundManager(APSTMainGameActivity pMain) {
        this.mMain = pMain;
    }



    public AERAnimatedSprite getSun() {
        return this.mSun;
    }
    public AutoParallaxBackground getAutoParallaxBG(){
        return this.mAutoParallaxBG;
    }

    /*
     *  Attaching BG's; if u want to attach more than on sprite then use parallax bg
     *
     */
    public void initializeAndAddBgs(){

        // The first three arguments are red, green and blue in the 0–1 range; 30 is the parallax
        // change per second, so the layers scroll without any per-frame calls from this class.
        mAutoParallaxBG = new AutoParallaxBackground(0.6015625f, 0.78515625f, 0.94921875f, 30.0f); // Last is self driving bg


        // Sun
        mSun = new AERAnimatedSprite(600.0f, 0, mMain.getTextureManagerAPST().getTiledTextureRegion("sun.png"), mMain.getVertexBufferObjectManager());
        // Factor 0 keeps the sun fixed. Layers are drawn in the order they are attached, so the
        // sun sits behind the backdrop and the ground.
        mAutoParallaxBG.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0, mSun));


        // Backgrounds
        mAutoParallaxBG.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-2.0f, new Sprite(0, 35, mMain.getTextureManagerAPST().mParallaxBackground, mMain.getVertexBufferObjectManager())));
        // Factor -12 moves the ground six times as fast as the -2 backdrop. A y of CAMERA_HEIGHT
        // minus its own height pins it to the bottom edge.
        mAutoParallaxBG.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-12.0f, new Sprite(0, APSTMainGameActivity.CAMERA_HEIGHT - mMain.getTextureManagerAPST().mParallaxGroundLayer.getHeight(), mMain.getTextureManagerAPST().mParallaxGroundLayer, mMain.getVertexBufferObjectManager())));
        mMain.getMainGameScene().setBackground(mAutoParallaxBG);



        // Clouds
        // setting up clouds
        Cloud smallCloud = new Cloud(mMain.getTextureManagerAPST().getTiledTextureRegion("cloud_small.png"), mMain.getVertexBufferObjectManager());
        Cloud mediumCloud = new Cloud(mMain.getTextureManagerAPST().getTiledTextureRegion("cloud_medium.png"), mMain.getVertexBufferObjectManager());
        Cloud largeCloud = new Cloud(mMain.getTextureManagerAPST().getTiledTextureRegion("cloud_large.png"), mMain.getVertexBufferObjectManager());

        // attaching clouds to the first child of the main game scene
        mMain.getMainGameScene().getChildByIndex(0).attachChild(smallCloud);
        mMain.getMainGameScene().getChildByIndex(0).attachChild(mediumCloud);
        mMain.getMainGameScene().getChildByIndex(0).attachChild(largeCloud);
        // enabling clouds
        smallCloud.launchCloudFromRight();
        mediumCloud.launchCloudFromRight();
        largeCloud.launchCloudFromRight();
    }



    /*
     *  @see startSnowFalling(): managing snow particles
     */
    public void startSnowFalling(){

		/* Texture region for snow flakes. */
        final ITextureRegion textureSnow = mMain.getTextureManagerAPST().mSnowTexture;

        final SpriteParticleSystem particleSystem;

        // The emitter is centred at (400, 250) and spans 1200 by 500, so flakes start at x from
        // -200 to 1000 and y from 0 to 500; 20 to 50 spawn per second, with at most 500 alive.
        particleSystem = new SpriteParticleSystem(new RectangleParticleEmitter(400.0f, 250.0f, 1200.0f, 500.0f), 20f, 50f, 500, textureSnow, mMain.getVertexBufferObjectManager());
        // x speed lies between -200 and -240, so flakes drift left; y speed of 60–70 moves them
        // toward the ground layer.
        particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-200, -240, 60, 70));
        // Expiring flakes once they leave the camera frees their slots under the 500 cap.
        particleSystem.addParticleModifier(new OffCameraExpireParticleModifier<Sprite>(mMain.getEngine().getCamera()));

        mMain.getMainGameScene().attachChild(particleSystem);

    }


}
