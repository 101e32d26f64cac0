/*
 * Drives one pooled flower sprite from spawn to recycle. init places it at a random point and
 * gives it a drift speed of 1..30 per axis, with the signs chosen by spawn quadrant to head toward
 * (270, 480). It also starts an endless spin and, through a scene timer, fades the flower out
 * after five seconds and hands it back to the pool that its user-data tag names. The aim methods,
 * init and onAreaTouched share the velocity and spin fields, so a touch overwrites the current
 * speed and shortens later spins. FlowerScene.instance and the tag are read when the fade
 * finishes.
 */
package com.midevex.neonflowerslivewallpaper;

import java.util.Random;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Flower extends Sprite {
	int velocityXMax;
	int velocityXMin;
	int velocityYMin;
	int velocityYMax;
	
	int spawnRate;
	
	int spawnXMax;
	int spawnXMin;
	int spawnYMax;
	int spawnYMin;
	
	int velocityX;
	int velocityY;

	int sizeStep;

	
	int rotationStart;
	int rotationEnd;
	
	/**
	 * Created on the first init and then reused. The fade-out end only unregisters it, so each
	 * later init registers the same handler again.
	 */
	public PhysicsHandler velocityHandler;
	
	RotationModifier rotationModifier;
	
	/**
	 * Seconds per full turn. init sets it to 30 and each touch lowers it. The spin modifier reads
	 * it every time it restarts, so a shorter duration also applies to later turns.
	 */
	int spinDuration;

	Random random = new Random();

	public Flower(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);		
		
		}

		/**
		 * Each aim method sets the signs of the two speeds; here x is positive and y is negative.
		 * In all four methods the bound expression reduces to 30, e.g. (30 - 0) + 0 here and (0 -
		 * 30)... no, (30 - 0) + 0 in aimNegXPosY, so nextInt(30) + 1 gives 1..30.
		 */
		private void aimPosXNegY() {
			velocityXMax = 30;
			velocityXMin = 0;			
			
			velocityYMin = 0;
			velocityYMax = 30;			
			
			velocityX = random.nextInt((velocityXMax - velocityXMin) + velocityXMin) + 1;
			velocityY = random.nextInt((velocityYMax - velocityYMin) + velocityYMin) + 1;
			velocityY = -velocityY;
		}

		private void aimNegXPosY() {
			velocityXMax = 0;
			velocityXMin = 30;			
			
			velocityYMin = 30;
			velocityYMax = 0;			
			
			velocityX = random.nextInt((velocityXMin - velocityXMax) + velocityXMax) + 1;
			velocityY = random.nextInt((velocityYMin - velocityYMax) + velocityYMax) + 1;
			velocityX = -velocityX;

		}

		private void aimPosBoth() {
			velocityXMax = 30;
			velocityXMin = 0;			
			
			velocityYMin = 30;
			velocityYMax = 0;
			
			velocityX = random.nextInt((velocityXMax - velocityXMin) + velocityXMin) + 1;
			velocityY = random.nextInt((velocityYMin - velocityYMax) + velocityYMax) + 1;
		
		}

		private void aimNegBoth() {
			velocityXMax = 0;
			velocityXMin = 30;			
			
			velocityYMin = 0;
			velocityYMax = 30;
			
			velocityX = random.nextInt((velocityXMin - velocityXMax) + velocityXMax) + 1;
			velocityY = random.nextInt((velocityYMax - velocityYMin) + velocityYMin) + 1;
		
			velocityX = -velocityX;

			velocityY = -velocityY;
			
		}

		/**
		 * The scene passes the flower itself, so flower and this are the same entity. Call this
		 * only after the scene has cleared old modifiers, since init adds the spin and the
		 * fade-out timer.
		 */
		public void init(final Flower flower){
		
			spawnRate = 5;	
			sizeStep = 2;
						
		// Landscape swaps the spawn bounds of the two axes.
		if(((MainActivity) MainActivity.mainContext).landscape != true){
		spawnXMax = 640;
		spawnXMin = -100;
		
		spawnYMax = 1050;
		spawnYMin = -100;

		} else {

		spawnYMax = 640;
		spawnYMin = -100;
		
		spawnXMax = 1050;
		spawnXMin = -100;

		}
	
		// spawn set
		        
		        int spawnX = random.nextInt((spawnXMax - spawnXMin) + spawnXMin) + 1;
		        // The bound is (640 - -100) + -100 = 640 in portrait, so spawnX falls in 1..640
		        // and spawnY in 1..1050.
		        int spawnY  = random.nextInt((spawnYMax - spawnYMin) + spawnYMin) + 1;
		        setPosition(spawnX, spawnY);

		// Each branch signs the speeds toward (270, 480). A spawnX of exactly 270 matches no
		// branch, so the velocity fields keep their previous values, which are 0 on a new flower.
		if(spawnX > 270 && spawnY>=480){
			aimNegBoth();				
		} else if (spawnX < 270 && spawnY<=480){			
			aimPosBoth();
			
		} else if (spawnX>270 && spawnY<= 480){
			aimNegXPosY();
			
		} else if (spawnX<270 && spawnY>=480){
			aimPosXNegY();
			
		}	
		
	
		        if (velocityHandler == null) { // Initial creation
		        	velocityHandler = new PhysicsHandler(this);
		        }
		        
		        velocityHandler.setVelocity(0,0);
		        velocityHandler.setVelocity(velocityX,velocityY);
		        // The handler must be registered on every init, because the fade-out end removed
		        // it.
		        flower.registerUpdateHandler(velocityHandler);

		        // A coin flip picks the direction of the first turn.
		        if (random.nextBoolean()) {
					rotationStart = 0;
					rotationEnd  = 360;
				} else {

					rotationStart = 360;
					rotationEnd = 0;
				}
		        
		        spinDuration = 30;
				// On finishing, the modifier restarts itself from the current angle with a further
				// +360 degree turn, so the spin never ends. Its length is whatever spinDuration
				// holds at that moment.
				rotationModifier = new RotationModifier(spinDuration, rotationStart, rotationEnd) {
					@Override
					protected void onModifierFinished(IEntity pItem) {
						super.onModifierFinished(pItem);
						this.reset(Flower.this.spinDuration, pItem.getRotation(), pItem
								.getRotation() + 360f);
					}
				};
				
				
				flower.registerEntityModifier(rotationModifier);
										
						// Fade out after five seconds, then return the flower to its pool
						FlowerScene.instance.registerUpdateHandler(new TimerHandler(5,
								false, new ITimerCallback() {

									@Override
									public void onTimePassed(
											final TimerHandler timerHandler) {
										
										// The fade out lasts two seconds after the five-second
										// wait, so a flower lives about seven seconds after init.
										final AlphaModifier fadeModifier = new AlphaModifier(2.0f, 1.0f, 0.0f) {

											@Override
											protected void onModifierFinished(
													IEntity pItem) {	
												 super.onModifierFinished(pItem);
												 Flower finishedFlower = (Flower) pItem;
												 // Stopping and unregistering the handler freezes the
												 // flower in the pool until the next init.
												 finishedFlower.velocityHandler.setVelocity(0, 0);
												 
												 finishedFlower.unregisterUpdateHandler(finishedFlower.velocityHandler);
												 // The timer was created non-repeating; this also
												 // drops it from the scene's handlers.
												 FlowerScene.instance.unregisterUpdateHandler(timerHandler);
												 FlowerScene.instance.unregisterTouchArea(finishedFlower);
												 
												 // The tags must match the strings FlowerScene sets.
												 // A flower whose tag matches none of them is not
												 // returned to any pool.
												 if (finishedFlower.getUserData().equals("flower1_color")) {
													 FlowerScene.instance.flower1ColorPool.recyclePoolItem(finishedFlower);
												 } else if (finishedFlower.getUserData().equals("flower1_bw")){
													 FlowerScene.instance.flower1BwPool.recyclePoolItem(finishedFlower);
												 } else if (finishedFlower.getUserData().equals("flower2_color")) {
													 FlowerScene.instance.flower2ColorPool.recyclePoolItem(finishedFlower);
												 } else if (finishedFlower.getUserData().equals("flower2_bw")){
													 FlowerScene.instance.flower2BwPool.recyclePoolItem(finishedFlower);
												 } else if (finishedFlower.getUserData().equals("flower3_color")) {
													 FlowerScene.instance.flower3ColorPool.recyclePoolItem(finishedFlower);
												 } else if (finishedFlower.getUserData().equals("flower3_bw")){
													 FlowerScene.instance.flower3BwPool.recyclePoolItem(finishedFlower);
												 }
											}											
										
										};
										flower.registerEntityModifier(fadeModifier);

										fadeModifier
												.setAutoUnregisterWhenFinished(true);
										
									}

								}));
						

		}
		
		/**
		 * The touched quadrant, in local coordinates, picks an aim that pushes the flower away
		 * from the touch point. For example, a touch in the upper-right half on both axes uses
		 * aimNegBoth, giving speeds of -101..-130. Returning true marks the touch as handled.
		 */
		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				float pTouchAreaLocalX, float pTouchAreaLocalY) { 
			
			
			// The aim methods give signed speeds of 1..30; each is pushed 100 further the same way,
			// so every speed ends at 101..130. A touch exactly on a center line keeps the old
			// velocity.
			if(pTouchAreaLocalX > getWidth() / 2
					&& pTouchAreaLocalY > getHeight() / 2) {
				aimNegBoth();
				velocityX = velocityX - 100;
				velocityY = velocityY - 100;
			} else if(pTouchAreaLocalX < getWidth() / 2
					&& pTouchAreaLocalY < getHeight() / 2){
				aimPosBoth();
				velocityX = velocityX + 100;
				velocityY = velocityY + 100;
			} else if(pTouchAreaLocalX < getWidth() / 2
					&& pTouchAreaLocalY > getHeight() / 2){
				aimPosXNegY();
				velocityX = velocityX + 100;
				velocityY = velocityY - 100;
			} else if(pTouchAreaLocalX > getWidth() / 2
					&& pTouchAreaLocalY < getHeight() / 2){
				aimNegXPosY();
				velocityX = velocityX - 100;
				velocityY = velocityY + 100;
			}
			
			 velocityHandler.setVelocity(velocityX,velocityY);
			 // Each touch shortens a spin by 5 seconds (30, 25, ... 5) down to 0, where the reset is
			 // skipped; init restores 30.
			 spinDuration = Math.max(spinDuration - 5, 0);
			 if (spinDuration != 0 ) {
			 // Restarts the current spin at once from the present angle with the shorter duration.
			 rotationModifier.reset(spinDuration, getRotation(), getRotation() + 360f);
			 }
			
			 return true;
		}
}
