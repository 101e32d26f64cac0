/*
 * Builds the wallpaper scene from shared preferences and then keeps spawning flowers. createScene
 * publishes itself as FlowerScene.instance and makes six pools. It reads the colour mode,
 * background image, traffic, size, touch and flower-type settings, then either shows a custom
 * background or scatters tinted decorations. A repeating timer then, every trafficRate seconds,
 * takes a flower from the pool for an enabled type and colour mode and tags it with that pool's
 * name. It resets the flower's modifiers, fades it in, starts a scale pulse and calls Flower.init,
 * and Flower later uses the tag and the instance to return itself to the right pool.
 */
package com.midevex.neonflowerslivewallpaper;

import android.content.SharedPreferences;
import android.opengl.GLES20;
import android.preference.PreferenceManager;

import java.util.Random;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;

import com.midevex.manager.SceneManager.SceneType;
import com.midevex.scene.BaseScene;

public class FlowerScene extends BaseScene {
	
	/**
	 * Set at the start of createScene. Flower reads it to register its fade-out timer and to reach
	 * the pools, so no flower may be initialised before createScene runs.
	 */
	public static FlowerScene instance;

	private int cameraWidth;
	private int cameraHeight;

	//Background
	Sprite backgroundSprite;
	
	public SharedPreferences preferences;
				
	//Prefs
	boolean touchEnabled;
	
	boolean flower1Enabled;
	boolean flower2Enabled;
	boolean flower3Enabled;
	
	/**
	 * 0 selects the colour pools and the neon palette, and 1 selects the white palette. Any
	 * nonzero value draws flowers from the black-and-white pools.
	 */
	int colorMode;
	
	/**
	 * Scale factors for the pulse loop, in which sizeCenter is the value the pulse leaves from and
	 * returns to.
	 */
	float sizeBase;
	float sizeCenter;
	float sizeLow;
	float sizeHigh;
	float sizeMax;
	
	int group1Red;
	int group1Green;
	int group1Blue;
	int group2Red;
	int group2Green;
	int group2Blue;
	int group3Red;
	int group3Green;
	int group3Blue;
	int group4Red;
	int group4Green;
	int group4Blue;
	
	/**
	 * Seconds between spawns.
	 */
	float trafficRate;
	
	// Pools
	public FlowerPool flower1ColorPool;
	public FlowerPool flower2ColorPool;
	public FlowerPool flower3ColorPool;
	public FlowerPool flower1BwPool;
	public FlowerPool flower2BwPool;
	public FlowerPool flower3BwPool;
	//Holds random values to be sets for wallpaper
	Random random;

	/**
	 * The number of enabled flower types, 0..3, which selects the spawn branch.
	 */
	int flowerTypeCount;
		
	@Override
	public void createScene() {
		cameraWidth = ((MainActivity) MainActivity.mainContext).cameraWidth;
		cameraHeight = ((MainActivity) MainActivity.mainContext).cameraHeight;
		instance = this;
		// The mapping is as written: pool 1 uses the flower2 regions, pool 2 uses flower3 and pool
		// 3 uses flower1.
		flower1ColorPool = new FlowerPool(resourceManager.flower2TextureRegion);
		flower2ColorPool = new FlowerPool(resourceManager.flower3TextureRegion);
		flower3ColorPool = new FlowerPool(resourceManager.flower1TextureRegion);
		flower1BwPool = new FlowerPool(resourceManager.flower2BwTextureRegion);
		flower2BwPool = new FlowerPool(resourceManager.flower3BwTextureRegion);
		flower3BwPool = new FlowerPool(resourceManager.flower1BwTextureRegion);
		random = new Random();

		preferences = PreferenceManager.getDefaultSharedPreferences(wallpaperService);

		// Defaults to 0, the neon mode, when the setting is unset.
		colorMode = instance.preferences.getInt("colorEffect", 0);
		
		//Neon color mode
		if(colorMode == 0){
		group1Red = 255;
		group1Green = 216;
		group1Blue = 0;
		group2Red = 244;
		group2Green = 117;
		group2Blue = 78;
		group3Red = 0;
		group3Green = 255;
		group3Blue = 225;
		group4Red = 244;
		group4Green = 117;
		group4Blue = 78;
		
		//White color mode
		} else if(colorMode == 1) {
			group1Red = 222;
			group1Green = 222;
			group1Blue = 222;
			group2Red = 222;
			group2Green = 222;
			group2Blue = 222;
			group3Red = 222;
			group3Green = 222;
			group3Blue = 222;
			group4Red = 222;
			group4Green = 222;
			group4Blue = 222;
		}		
			
		// An empty default means no custom image, which falls through to the decorations.
		String imgFile = preferences.getString("background_image", "");
		
		//Uses default decorations if no image is specified
		if(imgFile.equalsIgnoreCase("")){
			spawnDecorations();
		//Loads and displays custom background if an image is specified
		} else {
			resourceManager.loadBackgroundImage(imgFile, resourceManager.textureAtlasBuilder);
			// A null region means loading produced no texture, so the decorations are used
			// instead.
			if(resourceManager.customBackgroundTextureRegion != null){
				// Placed at (270, 480) with a size of 540 by 960.
				backgroundSprite = new Sprite(270, 480,
						540, 960,
					resourceManager.customBackgroundTextureRegion,
					vertexBufferObjectManager);		
		setBackground(new SpriteBackground(backgroundSprite)); 
		setBackgroundEnabled(true);	
			//If no custom background present uses default decorations
			} else {
				spawnDecorations();
			}
		}

	
		// 0 gives 0.5 s, 1 gives 0.8 s and 2 gives 1 s. Any other value leaves trafficRate at 0.
		if(preferences.getInt("traffic", 1) == 0){
			trafficRate = 0.5f;
		} else if(preferences.getInt("traffic", 1) == 1){
			trafficRate = 0.8f;
		} else if(preferences.getInt("traffic", 1) == 2){
			trafficRate = 1f;
		}
		
		int sizeValue = preferences.getInt("flower_size", 1);
		
		// Each preset defines the pulse. For example, the default of 1 scales 1.0 to 0.9, to 1.1,
		// back to 1.0, up to 1.2 and back to 1.0.
		if(sizeValue == 0){
			sizeBase = 1.2f;
			sizeCenter = 1.2f;
			sizeLow = 1.1f;
			sizeHigh = 1.3f;
			sizeMax = 1.5f;
		}else if(sizeValue ==1){
			sizeBase = 1f;
			sizeCenter = 1f;
			sizeLow = 0.9f;
			sizeHigh = 1.1f;
			sizeMax = 1.2f;
		} else if(sizeValue ==2) {
			sizeBase = 0.8f;
			sizeCenter = 0.6f;	
			sizeLow = 0.5f;
			sizeHigh = 0.7f;
			sizeMax = 0.8f;
		}
		
		// By default touch is on and only flower type 1 is enabled.
		touchEnabled = preferences.getBoolean("isTouch", true);
		flower1Enabled = preferences.getBoolean("flower1", true);
		flower2Enabled = preferences.getBoolean("flower2", false);
		flower3Enabled = preferences.getBoolean("flower3", false);
		
		// For example, enabling flower1 and flower3 gives a count of 2, which reaches the
		// flower1Enabled && flower3Enabled branch.
		if(flower1Enabled) {
			flowerTypeCount ++;
		} 
		if(flower2Enabled) {
			flowerTypeCount ++;
		} 
		if(flower3Enabled) {
			flowerTypeCount ++;
		}	
		
		// The second argument, true, makes the timer repeat, so it fires every trafficRate seconds
		// for the life of the scene.
		registerUpdateHandler(new TimerHandler(trafficRate,
				true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler timerHandler) {
				Flower flower = null;
				String userDataName = null;
				
				//Pick a random number and spawn a flower, according to the number of enabled flower types
				if(flowerTypeCount == 1){
				// With a single type, flower1 is used if enabled. Otherwise flower2 is used if
				// enabled, and flower3 if not.
				if(!flower1Enabled){					
				if(flower2Enabled){
					if(colorMode == 0) {
						flower = flower2ColorPool.obtainPoolItem();
						userDataName = "flower2_color";
					} else {
					flower = flower2BwPool.obtainPoolItem();
					userDataName = "flower2_bw";
					}
				} else {
					if(colorMode == 0) {
						flower = flower3ColorPool.obtainPoolItem();
						userDataName = "flower3_color";
					} else {
					flower = flower3BwPool.obtainPoolItem();
					userDataName = "flower3_bw";
					}
				}
				} else {
				if(colorMode == 0) {
					flower = flower1ColorPool.obtainPoolItem();
					userDataName = "flower1_color";
				} else {
				flower = flower1BwPool.obtainPoolItem();
				userDataName = "flower1_bw";
				}
				}
				// Flower matches this tag against the same strings to pick the pool it returns to.
				flower.setUserData(userDataName);
				} else if(flowerTypeCount == 2) {
				if(flower1Enabled && flower2Enabled){
				// Two enabled types are chosen with an even split.
				if(random.nextBoolean()) {
					if(colorMode == 0) {
						flower = flower1ColorPool.obtainPoolItem();
						userDataName = "flower1_color";
					} else {
					flower = flower1BwPool.obtainPoolItem();
					userDataName = "flower1_bw";
					}
				} else {
					if(colorMode == 0) {
						flower = flower2ColorPool.obtainPoolItem();
						userDataName = "flower2_color";
					} else {
					flower = flower2BwPool.obtainPoolItem();
					userDataName = "flower2_bw";
					}
				} 
				flower.setUserData(userDataName);
				} else if(flower1Enabled && flower3Enabled){
				if(random.nextBoolean()) {
					if(colorMode == 0) {
						flower = flower1ColorPool.obtainPoolItem();
						userDataName = "flower1_color";
					} else {
					flower = flower1BwPool.obtainPoolItem();
					userDataName = "flower1_bw";
					}
				} else {
					if(colorMode == 0) {
						flower = flower3ColorPool.obtainPoolItem();
						userDataName = "flower3_color";
					} else {
					flower = flower3BwPool.obtainPoolItem();
					userDataName = "flower3_bw";
					}
				} 
				flower.setUserData(userDataName);
				} else if (flower2Enabled && flower3Enabled) {
				if(random.nextBoolean()) {
					if(colorMode == 0) {
						flower = flower2ColorPool.obtainPoolItem();
						userDataName = "flower2_color";
					} else {
					flower = flower2BwPool.obtainPoolItem();
					userDataName = "flower2_bw";
					}
				} else {
					if(colorMode == 0) {
						flower = flower3ColorPool.obtainPoolItem();
						userDataName = "flower3_color";
					} else {
					flower = flower3BwPool.obtainPoolItem();
					userDataName = "flower3_bw";
					}
				} 
				flower.setUserData(userDataName);
				}
				} else if(flowerTypeCount == 3){
					// Each of the three types has a one-in-three chance.
					int flowerRand = random.nextInt(3);
					if(flowerRand == 0){
						if(colorMode == 0) {
							flower = flower1ColorPool.obtainPoolItem();
							userDataName = "flower1_color";
						} else {
						flower = flower1BwPool.obtainPoolItem();
						userDataName = "flower1_bw";
						}
					} else if (flowerRand == 1) {
						if(colorMode == 0) {
							flower = flower2ColorPool.obtainPoolItem();
							userDataName = "flower2_color";
						} else {
						flower = flower2BwPool.obtainPoolItem();
						userDataName = "flower2_bw";
						}
					} else if (flowerRand == 2) {
						if(colorMode == 0) {
							flower = flower3ColorPool.obtainPoolItem();
							userDataName = "flower3_color";
						} else {
						flower = flower3BwPool.obtainPoolItem();
						userDataName = "flower3_bw";
						}
					}
					flower.setUserData(userDataName);
					
				}
			
				// With no flower type enabled there is nothing to spawn.
				if (flower == null) {
					return;
				}
				
				// Recycled flowers stay attached and are only hidden by the pool, so only newly
				// allocated ones need attaching.
				if (!flower.hasParent()) {
					attachChild(flower);
				}
	
				if(touchEnabled) {
				// Flower unregisters its touch area when recycled, so the area is registered again
				// on each spawn.
				registerTouchArea(flower);
				}
					
				// A reused flower still holds its last scale loop and spin.
				flower.clearEntityModifiers();

				// Starting at alpha 0 avoids a frame at full opacity before the one-second fade-in
				// begins.
				flower.setAlpha(0.0f);
				AlphaModifier fadeModifier = new AlphaModifier(1.0f, 0.0f, 1.0f);
				flower.registerEntityModifier(fadeModifier);
				fadeModifier.setAutoUnregisterWhenFinished(true);

				// Five 0.8-second steps make a 4-second pulse that repeats until the modifiers are
				// cleared.
				flower.registerEntityModifier(new LoopEntityModifier(
						new SequenceEntityModifier(new ScaleModifier(0.8f, sizeCenter, sizeLow),
								new ScaleModifier(0.8f, sizeLow, sizeHigh),
								new ScaleModifier(0.8f, sizeHigh, sizeCenter),
								new ScaleModifier(0.8f, sizeCenter, sizeMax),
								new ScaleModifier(0.8f, sizeMax, sizeCenter))));

				// This must come after clearEntityModifiers, or the spin that init registers would
				// be removed.
				flower.init(flower);		

				// Standard alpha blending, so the flower's fade is drawn.
				flower.setBlendFunction(GLES20.GL_SRC_ALPHA,
						GLES20.GL_ONE_MINUS_SRC_ALPHA);
							
			}
		}));			
		
	}
	
	/**
	 * Scatters 36 sprites (5 stars, 15 circles, 10 glow dots and 6 outlines) at random x and y in
	 * 0..959. Each is tinted with a group colour divided by 255f into the 0..1 range, e.g. 216
	 * becomes about 0.847. They are attached before any flower, so they are drawn underneath.
	 */
	private void spawnDecorations() {
		int decorationX;
		int decorationY;

		ColorFadeSprite starSprite;
		FadeInSprite circleSprite;
		BasicSprite glowDotSprite;
		PlainSprite outlineSprite;
		
		for (int i = 0; i<5;i++){
			decorationX = random.nextInt(960);
			decorationY = random.nextInt(960);
			starSprite = new ColorFadeSprite(
					decorationX, decorationY, resourceManager.starTextureRegion,
							vertexBufferObjectManager);
				attachChild(starSprite);
				starSprite.setColor(group1Red / 255f, group1Green/255f, group1Blue/255f);
		}

		for (int i = 0; i<15;i++){
			decorationX = random.nextInt(960);
			decorationY = random.nextInt(960);
			circleSprite = new FadeInSprite(
					decorationX, decorationY, resourceManager.circleTextureRegion,
							vertexBufferObjectManager);
				attachChild(circleSprite);
				circleSprite.setColor(group2Red/255f, group2Green/255f, group2Blue/255f);
		}

		for (int i = 0; i<10;i++){
			decorationX = random.nextInt(960);
			decorationY = random.nextInt(960);
			glowDotSprite = new BasicSprite(
					decorationX, decorationY, resourceManager.glowDotTextureRegion,
							vertexBufferObjectManager);
				attachChild(glowDotSprite);
				glowDotSprite.setColor(group3Red/255f, group3Green/255f, group3Blue/255f);
		}

		for (int i = 0; i<6;i++){
			decorationX = random.nextInt(960);
			decorationY = random.nextInt(960);
			outlineSprite = new PlainSprite(
					decorationX, decorationY, resourceManager.outlineTextureRegion,
							vertexBufferObjectManager);
				attachChild(outlineSprite);
				outlineSprite.setColor(group4Red/255f, group4Green/255f, group4Blue/255f);
		}
	}

	/**
	 * The back key does nothing in this scene.
	 */
	@Override
	public void onBackKeyPressed() {
	
	}

	/**
	 * Reports this scene as SCENE_MENU to the scene manager.
	 */
	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_MENU;
	}

}
