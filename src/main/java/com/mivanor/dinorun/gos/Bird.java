package com.mivanor.dinorun.gos;

import com.altetra.controllers.gos.AERAnimatedSprite;
import com.altetra.controllers.gos.AnimatedSpriteRefurb;
import com.mivanor.dinorun.activities.APSTMainGameActivity;
import com.mivanor.dinorun.constants.APSTConstants;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Player bird holding two flags, flying and clasping; the enable methods set them as opposites. It
 * has a stretch bar as children and a pulsing magnetic effect on scene layer 1.
 */
public class Bird extends AERAnimatedSprite {
	
	/**
	 * Starts out flying and not clasping, so the flyBird call in the constructor starts the flying
	 * animation.
	 */
	private  boolean isFlying = true;
	private  boolean isClapsing = false;

	private APSTMainGameActivity mMain;
	private AERAnimatedSprite mProgressBarBorder;
	private AERAnimatedSprite mProgressBar;
	
	public static class BirdConstans {

		public static final float CLAPSING_LEFT_LIMIT_X = 30;
		public static final float CLAPSING_RIGHT_LIMIT_X = 190;
	}
	
	public Bird(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			APSTMainGameActivity pMain) {

		//Create bird in defaulf setting
		super(pX, pY, pTiledTextureRegion, pMain.getVertexBufferObjectManager());
		mMain = pMain;
		// Has to run after mMain is set, because the animation reads the frame duration from the
		// activity.
		flyBird();		
		// Texture region loading for Streach bar
		
		TiledTextureRegion textureProgressBar = mMain.getTextureManagerAPST()
				.getTiledTextureRegion("progress_bar.png");
		
		TiledTextureRegion textureProgressBarBorder = mMain.getTextureManagerAPST()
				.getTiledTextureRegion("progress_bar_border.png");
		
		TiledTextureRegion textureMagneticEffect = mMain.getTextureManagerAPST()
				.getTiledTextureRegion("bird_magnetic_bg.png");
		
		//Positioning streach bar
		mProgressBarBorder = new AERAnimatedSprite(mWidth/2 - textureProgressBarBorder.getWidth()/2,
				- textureProgressBarBorder.getHeight(), textureProgressBarBorder, mMain.getVertexBufferObjectManager());
		
		mProgressBar = new AERAnimatedSprite(mProgressBarBorder.getX(), mProgressBarBorder.getY(),
				textureProgressBar, mMain.getVertexBufferObjectManager());
		
		// The magnetic effect goes on scene layer 1, not on the bird, so its position is set again
		// in onManagedUpdate every frame while it is visible.
		mMagneticEffect = new AERAnimatedSprite(- textureMagneticEffect.getWidth()/2,
				- textureMagneticEffect.getHeight()/2, textureMagneticEffect, mMain.getVertexBufferObjectManager());
		// Attaching streach bar to Bird
		
		mMain.getMainGameScene().getChildByIndex(1).attachChild(mMagneticEffect);
		
		mMagneticEffect.setVisible(false);
		
		// The modifier loops without end, fading alpha 1→0→1 every 0.5 s.
		mMagneticEffect.registerEntityModifier(mMagneticEffectModifier);

		// Starts full width, the same width as the border.
		mProgressBar.setWidth(mProgressBarBorder.getWidthScaled());
		attachChild(mProgressBar);
		attachChild(mProgressBarBorder);
		// Hiding also puts the bird back into flying state and restarts the flying animation.
		hideProgressBar();
	}
	
	public void resetBird() {
		//resetting bird to its initial position
		//initially bird is having flying animation set
		setPosition(90, 72);
		isFlying = true;
		isClapsing = false;
		enableFlyingConditons();
		
		//reset bird is called when game restarts as well some
		// of the power ups like Magnetic field attached to bird into controlled to show and hide
		// at the end of magnetic power up the field hides so reseting it to not visible at the
		// start of game 
		flyBird();
		mMagneticEffect.setVisible(false);
		
		
	}
	
	public AERAnimatedSprite getProgressBar() {
		return mProgressBar;
	}

	public AERAnimatedSprite getProgressBarBorder() {
		return mProgressBarBorder;
	}

	/**
	 * The percentage is the amount used up: 25 on a 200 px border leaves 150 px; 100 leaves 0.
	 */
	public void setProgressBarProgress(float pPercentage) {

		mProgressBar.setWidth(mProgressBarBorder.getWidthScaled()
				- ((pPercentage / 100) * (mProgressBarBorder.getWidthScaled())));
	}

	public void showProgressBar() {
		mProgressBar.setWidth(mProgressBarBorder.getWidthScaled());
		mProgressBar.setVisible(true);
		mProgressBarBorder.setVisible(true);
	}

	/**
	 * Besides hiding the bar, this forces flying state even while the bird is clasping.
	 */
	public void hideProgressBar() {
		mProgressBar.setVisible(false);
		mProgressBarBorder.setVisible(false);
		enableFlyingConditons();
		flyingAnimation();
		
	}
	
	public void flyingAnimation(){
		this.animate(APSTConstants.DRFrames.BirdFrameIndexes.FLYING_FRAMES, 
				mMain.getUtilityManagerAPST().getFrameDurationLevelBased(40), LOOP_CONTINUOUS);
	}
	
	public void flyBird() {
		if(isReadyForFlying()){
			enableFlyingConditons();
			flyingAnimation();
		}
	}

	public void claspingAnimation(){
		
	this.animate(APSTConstants.DRFrames.BirdFrameIndexes.CLASPING_FRAMES, 
			mMain.getUtilityManagerAPST().getFrameDurationLevelBased(40), LOOP_CONTINUOUS);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		// Fix to not allow Bird go out of the screen - effect done
		// by physics without intervention without this code
		if (mX < 0)
			setPosition(0, 72);
		else if (mX + mWidth > APSTMainGameActivity.CAMERA_WIDTH) {
			setPosition(APSTMainGameActivity.CAMERA_WIDTH - mWidth, 72);
		}
		
		if(mMagneticEffect.isVisible()){
		mMagneticEffect.setPosition(mX + mWidth/2 - mMagneticEffect.getWidthScaled()/2, 
				mY + mHeight/2 - mMagneticEffect.getHeightScaled()/2);
		}
	}
	
	public void claspingBird() {
		enableClaspingConditions();
		claspingAnimation();
	}
	
	/**
	 * Only builds a listener and never registers it, so the onAnimationFinished body does not run.
	 */
	public void speedChangeLogicallyControlled(){
		//Called for speed changes for all logical purpose required to manage during speed changes 
		//mostly needed when entities are logical based like bird,character etc
		if(isFlying() && isAnimationRunning()){
			new IAnimationListener(){
				@Override
				public void onAnimationFrameChanged(
						AnimatedSpriteRefurb pAnimatedSprite,
						int pOldFrameIndex, int pNewFrameIndex) {
				}
				
				@Override
				public void onAnimationLoopFinished(
						AnimatedSpriteRefurb pAnimatedSprite,
						int pRemainingLoopCount, int pInitialLoopCount) {
				}
				
				@Override
				public void onAnimationFinished(AnimatedSpriteRefurb pAnimatedSprite) {
					Bird.this.animate(APSTConstants.DRFrames.BirdFrameIndexes.FLYING_FRAMES, 
							mMain.getUtilityManagerAPST().getFrameDurationLevelBased(70), LOOP_CONTINUOUS);
				}
				
				@Override
				public void onAnimationStarted(AnimatedSpriteRefurb pAnimatedSprite,
						int pInitialLoopCount) {
					
				}
			};
			
		}
		
	}
	
	private AERAnimatedSprite mMagneticEffect;
	private final LoopEntityModifier mMagneticEffectModifier = new LoopEntityModifier(new SequenceEntityModifier(
			new AlphaModifier(0.25f, 1, 0), new AlphaModifier(
					0.25f, 0, 1))); 
	public void showMagneticEffect() {
		mMagneticEffect.setVisible(true);
	}
	public void hideMagneticEffect() {
		mMagneticEffect.setVisible(false);
	}
	
	/**
	 * Only clasping blocks flying; the isFlying flag is not checked.
	 */
	public boolean isReadyForFlying(){
		return (!isClapsing);
	}
	
	public void enableFlyingConditons() {
		isClapsing = false;
		 isFlying = true;
	}
	
	public void enableClaspingConditions() {
		isClapsing = true;
		isFlying = false;
	}

	/**
	 * @return the isFlying
	 */
	public boolean isFlying() {
		return isFlying;
	}

	/**
	 * @param isFlying the isFlying to set
	 */
	public void setFlying(boolean isFlying) {
		this.isFlying = isFlying;
	}

	/**
	 * @return the isClapsing
	 */
	public boolean isClapsing() {
		return isClapsing;
	}

	/**
	 * @param isClapsing the isClapsing to set
	 */
	public void setClapsing(boolean isClapsing) {
		this.isClapsing = isClapsing;
	}
}
