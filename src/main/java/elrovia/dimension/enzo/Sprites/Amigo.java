/*
 * Player character: a libGDX sprite tied to a Box2D dynamic body with a small circle fixture. Both
 * constructors call initComps, which loads the chosen character's texture strip, cuts the stand,
 * run and jump animations, creates the body and syncs the sprite once. update(dt) advances the
 * jump timers, picks the frame from the body's velocity through getState and getFrame, and moves
 * the sprite onto the body. The input methods push the body with impulses, and jump depends on the
 * timers that update accumulates.
 */
package elrovia.dimension.enzo.Sprites;

import elrovia.dimension.enzo.Tools.AssetManager;
import elrovia.dimension.enzo.Tools.Constants;
import elrovia.dimension.enzo.Tools.StatusManager;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

public class Amigo extends Sprite {

    public World world;
    public Body b2body;
    private float x,y;
    /**
     * True only when built with the (world, x, y) constructor; defineAmigo then places the body at
     * x and y divided by 100 instead of the default spot.
     */
    private Boolean hasPos;

    private Animation<TextureRegion> amigoRun;
    private Animation<TextureRegion> amigoJump;
    private Animation<TextureRegion> amigoStand;

    public enum State {FALLING, JUMPING, STANDING, RUNNING, GLIDING}
    public State currentState;
    public State previousState;

    private float stateTimer;
    private Boolean runningRight;
    /**
     * Time spent at exactly zero vertical speed while firstJump is set; once it passes 0.12 the
     * next jump call treats the player as grounded and re-arms both jumps.
     */
    public float zeroVeloTimer;
    /**
     * secondJump and firstJump are true when that jump has been used; both start true, so no jump
     * is possible until zeroVeloTimer first exceeds 0.12.
     */
    public boolean secondJump;
    public boolean firstJump;
    /**
     * Time since the last re-arm in jump; the second jump needs it above 0.25.
     */
    public float jumpTimer;
    private boolean isGliding;

    public Amigo(World world) {
        this.world = world;
        hasPos = false;
        initComps();
        setSize(0.1f,0.175f);
    }

    @Override
    public void draw(Batch batch) {
        super.draw(batch);
    }

    void initComps() {
        // The stored preference also becomes the global Constants.CHARACTERID, so it must be a
        // valid index into AssetManager.amigos.
        Constants.CHARACTERID = StatusManager.prefs.getInteger("currentchar");
        setTexture(AssetManager.amigos[Constants.CHARACTERID]);

        currentState = State.STANDING;
        previousState = State.STANDING;
        runningRight = true;
        zeroVeloTimer = 0;
        secondJump = true;
        firstJump = true;
        stateTimer = 0;
        isGliding = false;
        jumpTimer = 0;

        int i;
        Array<TextureRegion> frames = new Array<TextureRegion>();
        // The strip holds 63x91 frames side by side: 0 to 5 stand, 6 to 9 run, 10 jump; the first
        // stand frame starts at x 3 instead of 0.
        for (i=0;i<6;i++) {
            if (i == 0)
                frames.add(new TextureRegion(getTexture(), 3, 0, 63, 91));
            else
            frames.add(new TextureRegion(getTexture(), i * 63, 0, 63, 91));
        }
        amigoStand = new Animation<TextureRegion>(0.3f, frames);
        amigoStand.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);

        frames = new Array<TextureRegion>();
        for (i=6;i<10;i++) {
            frames.add(new TextureRegion(getTexture(),i*63,0,63,91));
        }
        amigoRun = new Animation<TextureRegion>(0.3f,frames);
        amigoRun.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);

        frames = new Array<TextureRegion>();
        for (i=10;i<11;i++) {
            frames.add(new TextureRegion(getTexture(),i*63,0,63,91));
        }
        amigoJump = new Animation<TextureRegion>(0.3f,frames);
        amigoJump.setPlayMode(Animation.PlayMode.LOOP);

        // reset the sprite bounds in the superclass
        setBounds(0, 0, 0, 0);
        // The body must exist before update(0), which reads its velocity and position.
        defineAmigo();
        update(0);
    }

    public void defineAmigo() {

        BodyDef bdef = new BodyDef();
        if (hasPos) {
            // Constructor coordinates are in pixels; dividing by 100 gives world units, e.g. (320,
            // 128) becomes (3.2, 1.28).
            bdef.position.set(x / 100f, y / 100f);
        } else {
            bdef.position.set(0.64f,0.64f);
        }
        bdef.type = BodyDef.BodyType.DynamicBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();
        shape.setRadius(0.045f);
        fdef.shape = shape;

        b2body.createFixture(fdef);
        // Box2D copies the shape into the fixture, so the shape can be disposed right after.
        shape.dispose();

        setSize(0.1f,0.175f);
    }

    /**
     * Grounded check first: after more than 0.12 s at zero vertical speed, both jumps are re-armed
     * and jumpTimer restarts, so this same call performs the first jump (upward impulse 3.5).
     * Otherwise a weaker second impulse of 2 is allowed once, only after jumpTimer passes 0.25 s.
     */
    public void jump(float dt) {
        if (zeroVeloTimer > 0.12f) {
            zeroVeloTimer = 0;
            firstJump = false;
            secondJump = false;
            jumpTimer = 0;
        }
        if (!(firstJump)) {
            b2body.applyLinearImpulse(new Vector2(0,3.5f),b2body.getWorldCenter(),true);
            firstJump = true;
            if (Constants.isSound)
                AssetManager.jumpSoundOne.play();
        }
        else if (firstJump && !secondJump && jumpTimer > 0.25f) {
            b2body.applyLinearImpulse(new Vector2(0,2f),b2body.getWorldCenter(),true);
            secondJump = true;
            if (Constants.isSound)
                AssetManager.jumpSoundTwo.play();
        }
    }

    /**
     * Both timers only run once a first jump is flagged, and zeroVeloTimer only while vertical
     * speed is exactly 0.
     */
    public void update(float dt) {
        if (firstJump)
            jumpTimer+=dt;
        if (b2body.getLinearVelocity().y == 0 && firstJump)
            zeroVeloTimer+=dt;

        setRegion(getFrame(dt));
        // Centres the sprite on the body horizontally and raises it by a tenth of its height: with
        // height 0.175 and body y 1.0, the sprite bottom is 1.0 - 0.0875 + 0.0175 = 0.93.
        setPosition(b2body.getPosition().x - getWidth() / 2,b2body.getPosition().y - getHeight()/2 + getHeight()/10);
    }

    public Amigo(World world,float x,float y) {
        this.world = world;
        hasPos = true;
        this.x = x;
        this.y = y;
        initComps();
    }

    /**
     * Each call while descending adds 0.138 to vertical speed, e.g. -2.0 becomes -1.862; rising or
     * resting bodies are untouched.
     */
    public void glide() {
        if (b2body.getLinearVelocity().y < 0) {
            b2body.setLinearVelocity(b2body.getLinearVelocity().x,b2body.getLinearVelocity().y+0.138f);
        }
    }

    /**
     * Updates currentState, takes the matching animation frame at stateTimer (GLIDING and STANDING
     * share the stand animation), orients it, then advances stateTimer or resets it to 0 when the
     * state changed.
     */
    public TextureRegion getFrame(float dt) {
        currentState = getState();

        TextureRegion region;
        switch (currentState) {
            case JUMPING:
            case FALLING:
                region=amigoJump.getKeyFrame(stateTimer);
                break;
            case RUNNING:
                region=amigoRun.getKeyFrame(stateTimer);
                break;
            default:
                region=amigoStand.getKeyFrame(stateTimer);
        }

        // runningRight follows the horizontal speed and keeps the facing when it is 0. Regions are
        // flipped in place, so each frame region is flipped only when its flip state disagrees.
        if (b2body.getLinearVelocity().x != 0)
            runningRight = b2body.getLinearVelocity().x > 0;
        if ((b2body.getLinearVelocity().x < 0 || !runningRight) && !region.isFlipX()) {
            region.flip(true,false);
            runningRight = false;
        }

        if ((b2body.getLinearVelocity().x > 0 || runningRight) && region.isFlipX()) {
            region.flip(true,false);
            runningRight = true;
        }

        stateTimer = currentState == previousState ? stateTimer + dt : 0;

        previousState = currentState;

        return region;
    }

    /**
     * Priority order: rising, or falling right after JUMPING, is JUMPING, so a jump keeps its
     * frame on the way down; other falling is FALLING unless gliding; then any horizontal speed is
     * RUNNING; GLIDING needs falling, isGliding and zero horizontal speed; everything else is
     * STANDING.
     */
    public State getState() {
        if (b2body.getLinearVelocity().y > 0 || (b2body.getLinearVelocity().y < 0 && previousState == State.JUMPING))
            return State.JUMPING;
        else if (b2body.getLinearVelocity().y < 0 && !isGliding)
            return State.FALLING;
        else if (b2body.getLinearVelocity().x != 0)
            return State.RUNNING;
        else if (b2body.getLinearVelocity().y < 0 && isGliding)
            return State.GLIDING;
        else
            return State.STANDING;
    }

    /**
     * Teleports the body 0.6 units the way the sprite faces; isFlipX follows the flip of the
     * region last set in update, so a left-facing sprite moves left.
     */
    public void shift() {
        if (isFlipX()) {
            b2body.setTransform(b2body.getPosition().x - 0.6f,b2body.getPosition().y,b2body.getAngle());
        }
        if (!isFlipX()) {
            b2body.setTransform(b2body.getPosition().x + 0.6f,b2body.getPosition().y,b2body.getAngle());
        }
    }

    /**
     * The 0.13 impulse is applied only while horizontal speed is at most 1.5, so repeated calls
     * stop adding speed once that limit is passed.
     */
    public void walkRight() {
        if (b2body.getLinearVelocity().x <= 1.5)
            b2body.applyLinearImpulse(new Vector2(0.13f,0),b2body.getWorldCenter(),true);
    }

    public void walkLeft() {
        if (b2body.getLinearVelocity().x >= -1.5)
            b2body.applyLinearImpulse(new Vector2(-0.13f,0),b2body.getWorldCenter(),true);

    }
}
