/*
 * Moving hazard star: an animated sprite whose Rectangle bounds end the level when the player's
 * point falls inside them. Both constructors set texture and size from a colour code, then place
 * the star at a given or random map position (init) or at a random spot within
 * Constants.currentxend and currentyend (initRandom). While the level status is PLAY, update moves
 * it according to moveindex, advances the animation, syncs the bounds and, on contact, switches
 * the global status to DEAD.
 */
package elrovia.dimension.enzo.Sprites;

import elrovia.dimension.enzo.Tools.AssetManager;
import elrovia.dimension.enzo.Tools.Constants;
import elrovia.dimension.enzo.Tools.LevelStatus;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;

public class MovingStars extends Sprite {

    private float currentx,currenty;
    private float timer;
    private float flyspeed;
    /**
     * Direction flag for the back-and-forth patterns: false while moving toward the upper end,
     * true while returning toward 0.
     */
    private boolean reachedEnd;
    private float mapx,mapy;
    private Animation<TextureRegion> anim;
    /**
     * 1 horizontal, 2 vertical, 3 diagonal back and forth, 4 chase the player; any other value
     * stays still, and 5 also leaves the bounds where they were first placed.
     */
    private int moveindex;
    private float posx,posy;
    private Rectangle bounds;

    public MovingStars(float sizex,float sizey,int color,float flyspeed, float posx, float posy, int mapx, int mapy, int moveindex) {
        this.flyspeed = flyspeed;
        // Integer division: a map 1250 pixels wide gives 12.0.
        this.mapx = mapx/100;
        this.mapy = mapy/100;
        this.posx = posx;
        this.posy = posy;
        this.moveindex = moveindex;
        reachedEnd = false;
        initTexture(color,sizex,sizey);
        init();
    }

    public MovingStars(float sizex, float sizey, int color, int moveindex, float flyspeed) {
        this.moveindex = moveindex;
        this.flyspeed = flyspeed;
        initTexture(color,sizex,sizey);
        initRandom();
    }

    private void initRandom() {
        // Random start within the same limits that update uses to turn around.
        float x = Constants.random.nextFloat() * Constants.currentxend;
        float y = Constants.random.nextFloat() * Constants.currentyend;
        setPosition(x,y);
        Array<TextureRegion> frames = new Array<TextureRegion>();
        for (int i=0;i<3;i++) {
            // Three 100x100 frames side by side, 0.1 s each, looping.
            frames.add(new TextureRegion(getTexture(), i*100, 0, 100, 100));
        }
        anim = new Animation<TextureRegion>(0.1f, frames);
        anim.setPlayMode(Animation.PlayMode.LOOP);
    }

    private void initTexture(int color,float sizex,float sizey) {
        // Colour codes 1 to 7 select flyingstars[0] to [6]; any other value falls back to [0].
        switch(color) {
            case 1:
                setTexture(AssetManager.flyingstars[0]);
                break;
            case 2:
                setTexture(AssetManager.flyingstars[1]);
                break;
            case 3:
                setTexture(AssetManager.flyingstars[2]);
                break;
            case 4:
                setTexture(AssetManager.flyingstars[3]);
                break;
            case 5:
                setTexture(AssetManager.flyingstars[4]);
                break;
            case 6:
                setTexture(AssetManager.flyingstars[5]);
                break;
            case 7:
                setTexture(AssetManager.flyingstars[6]);
                break;
            default:
                setTexture(AssetManager.flyingstars[0]);
        }
        setSize(sizex,sizey);
        bounds = new Rectangle();
        bounds.setSize(sizex,sizey);
    }

    private void init() {
        bounds.setPosition(posx,posy);
        Array<TextureRegion> frames = new Array<TextureRegion>();
        for (int i=0;i<3;i++) {
            frames.add(new TextureRegion(getTexture(), i*100, 0, 100, 100));
        }
        anim = new Animation<TextureRegion>(0.1f, frames);
        anim.setPlayMode(Animation.PlayMode.LOOP);

        // Chasers start at a random position on a 0.01 grid inside the map; nextInt needs mapx *
        // 100 of at least 1, so a map narrower than 100 pixels throws.
        if (moveindex == 4) {
            setPosition(Constants.random.nextInt((int) (mapx * 100)) / 100f, Constants.random.nextInt((int) (mapy * 100)) / 100f);
        } else {
            setPosition(posx, posy);
        }
    }

    public void update(float amigox,float amigoy,float dt) {
        if (Constants.CURRENT_LEVELSTATUS == LevelStatus.PLAY) {

            currentx = getX();
            currenty = getY();

            // Each step is flyspeed per call, not scaled by dt.
            switch (moveindex) {
                case 1: // back and forth horizontally
                    if (!reachedEnd)
                        setX(currentx += flyspeed);
                    else
                        setX(currentx -= flyspeed);
                    // The turn is checked after moving, so the star can pass the end by up to one
                    // step: with end 10 and speed 0.3 it goes from 9.9 to 10.2 before turning.
                    if (!reachedEnd && currentx >= Constants.currentxend)
                        reachedEnd = true;
                    else if (reachedEnd && currentx <= 0)
                        reachedEnd = false;
                    break;
                case 2: // back and forth vertically
                    if (!reachedEnd)
                        setY(currenty += flyspeed);
                    else
                        setY(currenty -= flyspeed);
                    if (!reachedEnd && currenty >= Constants.currentyend)
                        reachedEnd = true;
                    else if (reachedEnd && currenty <= 0)
                        reachedEnd = false;
                    break;
                case 3: // from sw to ne
                    if (!reachedEnd)
                        setPosition(currentx += flyspeed, currenty += flyspeed);
                    else
                        setPosition(currentx -= flyspeed, currenty -= flyspeed);
                    // Turns back when either axis reaches its end, and forward again when either
                    // reaches 0.
                    if (!reachedEnd && (currentx >= Constants.currentxend || currenty >= Constants.currentyend))
                        reachedEnd = true;
                    else if (reachedEnd && (currentx <= 0 || currenty <= 0))
                        reachedEnd = false;
                    break;
                case 4: // follows the player
                    // Steps toward the player on each axis; when exactly level it steps right or
                    // up, so a chaser that has caught up alternates around the player.
                    if (currentx > amigox)
                        setX(currentx -= flyspeed);
                    else
                        setX(currentx += flyspeed);
                    if (currenty > amigoy)
                        setY(currenty -= flyspeed);
                    else
                        setY(currenty += flyspeed);
            }
            // The animation clock only advances during PLAY.
            setRegion(anim.getKeyFrame(timer += dt));
            if (moveindex != 5)
                bounds.setPosition(getX(), getY());

            // Only the single point (amigox, amigoy) is tested, and only once Constants.playTimer
            // exceeds 0.4.
            if (bounds.contains(amigox,amigoy) && Constants.playTimer > 0.4) {
                Constants.CURRENT_LEVELSTATUS = LevelStatus.DEAD;
                Constants.AC+=1;
                // With sound on, the death sound plays only when dieTwice is clear and then sets
                // it; the next death clears it silently, so the sound plays on every other death.
                if (Constants.isSound && !(Constants.dieTwice)) {
                    AssetManager.diesound.play();
                    Constants.dieTwice = true;
                } else if (Constants.isSound && Constants.dieTwice) {
                    Constants.dieTwice = false;
                }
            }
        }
    }
}
