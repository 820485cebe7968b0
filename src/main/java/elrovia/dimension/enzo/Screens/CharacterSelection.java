/*
 * Runs the character selection screen: each frame, render clears to a cycling background color,
 * advances timers, reads touches, fades and rotates the shared background circles, then draws the
 * shown character with its arrows and lock state. The player pages through five characters with
 * the left and right areas. Tapping the center saves the shown one as the current character only
 * if the soul total read in the constructor meets its threshold (0, 17, 27, 47 or 77). Input is
 * throttled twice: by the global Constants.clickTimer, which updateCircles refills, and by this
 * screen's own clickTimer, which render advances and each accepted arrow or select tap resets.
 */
package elrovia.dimension.enzo.Screens;

import elrovia.dimension.enzo.DimGame;
import elrovia.dimension.enzo.Tools.AdController;
import elrovia.dimension.enzo.Tools.AssetManager;
import elrovia.dimension.enzo.Tools.Constants;
import elrovia.dimension.enzo.Tools.StatusManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

/**
 * The screen where the characters are selected.
 */

public class CharacterSelection implements Screen {

    /**
     * Used to switch screens; both are handed on unchanged to the MainMenu created by the back
     * area.
     */
    private DimGame game;
    private AdController adsController;

    //bg anim: coloradillo anim
    private float a, r, g, b, changeSpeed, time;
    /**
     * Direction of the background color cycle: false while g and a rise, true while r, g, b and a
     * fall in turn.
     */
    private boolean isOne;
    /**
     * Shared fade level for the background circles: the first nine get alpha and the rest get 1 -
     * alpha, so the two groups cross-fade.
     */
    private float alpha;
    /**
     * Counts 0.1 s ticks in the current fade cycle and is reset after its 21st tick.
     */
    private int alphaCounter;
    /**
     * Time carried toward the next 0.1 s tick; the surplus over 0.1 is kept rather than dropped.
     */
    private float alphaTimer;

    //bounds
    private Rectangle backBounds, leftBounds, rightBounds, selectionBounds;
    /**
     * A 200 by 120 world view; every bounds rectangle and draw call in this screen uses these
     * units.
     */
    OrthographicCamera cam;

    //a vector for mapping the screen coords to the camera
    private Vector3 touchP;

    //flow control varaibles for input handling
    private float clickTimer, animTimer;
    /**
     * Stays in 0..4 because handleInput only steps down from 1..4 and up from 0..3.
     */
    private int currentChar; //index of the shown character

    //keep track of the souls to check dependencies
    private int souls;

    /**
     * One ping-pong animation per character, used by drawChars as black 0, white 1, blackwhite 2,
     * alienblack 3 and alienwhite 4.
     */
    private Animation<TextureRegion> blackanim, blackwhiteanim, whiteanim, alienblackanim, alienwhiteanim;
    /**
     * Scratch list that the frame loops fill before each Animation is built from it.
     */
    private Array<TextureRegion> frames;

    /**
     * Builds the five character animations from the textures AssetManager.amigos[0..4], one
     * texture per character. Each animation takes five 63 by 91 regions from the top row at x = i
     * * 63 for i = 1..5 (63, 126, 189, 252, 315). Each frame shows for 0.2 s, and the frames play
     * forward then backward in a loop. AssetManager.amigos must be loaded before the constructor
     * runs.
     */
    void initAnims() {
        /**black char anim*/

        frames = new Array<>();
        for (int i = 1; i < 6; i++) {
            if (i == 0) {
                frames.add(new TextureRegion(AssetManager.amigos[0], 3, 0, 63, 91));
            } else {
                frames.add(new TextureRegion(AssetManager.amigos[0], i * 63, 0, 63, 91));
            }
        }

        blackanim = new Animation<TextureRegion>(0.2f, frames);
        blackanim.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);

        frames = new Array<>();
        /**white char anim*/
        for (int i = 1; i < 6; i++) {
            if (i == 0) {
                frames.add(new TextureRegion(AssetManager.amigos[1], 3, 0, 63, 91));
            } else {
                frames.add(new TextureRegion(AssetManager.amigos[1], i * 63, 0, 63, 91));
            }
        }

        whiteanim = new Animation<TextureRegion>(0.2f, frames);
        whiteanim.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);

        frames.clear();

        /**black & white char anim*/

        for (int i = 1; i < 6; i++) {
            if (i == 0) {
                frames.add(new TextureRegion(AssetManager.amigos[2], 3, 0, 63, 91));
            } else {
                frames.add(new TextureRegion(AssetManager.amigos[2], i * 63, 0, 63, 91));
            }
        }

        blackwhiteanim = new Animation<TextureRegion>(0.2f, frames);
        blackwhiteanim.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
        frames.clear();

        frames = new Array<>();

        /** black alienar */

        for (int i = 1; i < 6; i++) {
            if (i == 0) {
                frames.add(new TextureRegion(AssetManager.amigos[3], 3, 0, 63, 91));
            } else {
                frames.add(new TextureRegion(AssetManager.amigos[3], i * 63, 0, 63, 91));
            }
        }

        alienblackanim = new Animation<TextureRegion>(0.2f, frames);
        alienblackanim.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);

        frames.clear();

        frames = new Array<>();

        /** white alienar */

        for (int i = 1; i < 6; i++) {
            if (i == 0) {
                frames.add(new TextureRegion(AssetManager.amigos[4], 3, 0, 63, 91));
            } else {
                frames.add(new TextureRegion(AssetManager.amigos[4], i * 63, 0, 63, 91));
            }
        }

        alienwhiteanim = new Animation<TextureRegion>(0.2f, frames);
        alienwhiteanim.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
        frames.clear();

    }

    /**
     * Reads the soul total and sets up the camera, touch areas, animations and background color
     * state that the rest of the screen depends on.
     */
    public CharacterSelection(DimGame game, AdController adsController) {
        this.game = game;
        this.adsController = adsController;
        cam = new OrthographicCamera();
        cam.setToOrtho(false, 200, 120);

        // Starts outside every touch area, so nothing matches before the first touch is
        // unprojected.
        touchP = new Vector3(-3, -3, 0);

        // Sums the saved soul counts under 18 keys built from "souls", i and j, with i = 0..2 and
        // j = 1..6; for example i = 1, j = 3 reads "souls13". The total is read only here, so
        // unlocks reflect the count when this screen was created.
        for (int i = 0; i <= 2; i++) {
            for (int j = 1; j < 7; j++) {
                souls += StatusManager.prefs.getInteger("souls" + "" + i + j);
            }
        }

        currentChar = 0;
        animTimer = 0;
        clickTimer = 0;

        // Left and right arrow touch areas, 30 by 30 world units each, on either side of the
        // character.
        leftBounds = new Rectangle(40, 50, 30, 30);
        rightBounds = new Rectangle(125, 50, 30, 30);

        // Between the arrows and 5 clear of each, so a tap on an arrow never selects instead.
        selectionBounds = new Rectangle(75, 40, 45, 90);

        initAnims();

        /** Coloradilllo*/
        r = 1f;
        g = 1f;
        b = 1f;
        // Step for each color tick; a channel takes about 334 ticks to go from 1 to 0.
        changeSpeed = 0.003f;
        a = 1;
        isOne = false;
        time = 0;
        // Same place and size as the back button drawn in render.
        backBounds = new Rectangle(5, 92, 20, 20);
        alpha = 0;
        alphaCounter = 0;
        alphaTimer = 0;
    }

    /**
     * Advances the background color by at most one step per call and clears the screen with it, so
     * render must call it before any drawing. Only .005 is subtracted per step, so at 60 fps (dt
     * about 0.0167) it steps once every frame. The rising phase raises g and then a to 1; the
     * falling phase lowers r, g, b and a to 0 in that order. It also advances the charselectSoul
     * animation.
     */
    void animBgColor(float dt) {
        AssetManager.charselectSoul.update(dt);
        time += dt;
        if (time > .005) {
            time -= .005;
            if (!isOne) {
                if (g < 1) {
                    g += changeSpeed;
                } else if (a < 1) {
                    a += changeSpeed;
                } else {
                    isOne = true;
                }
            } else if (r > 0) {
                r -= changeSpeed;
            } else if (g > 0) {
                g -= changeSpeed;
            } else if (b > 0) {
                b -= changeSpeed;
            } else if (a > 0) {
                a -= changeSpeed;
            } else {
                isOne = false;
            }
        }
        Gdx.gl.glClearColor(r, g, b, a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

    /**
     * Indexes 0..8 get alpha and all later circles get 1 - alpha; for example, at alpha 0.3 the
     * first nine show at 0.3 and the rest at 0.7.
     */
    void initAlpha() {
        for (int i = 0; i < AssetManager.circleArray.size; i++) {
            if (i < 9) {
                AssetManager.circleArray.get(i).setAlpha(alpha);
            } else {
                AssetManager.circleArray.get(i).setAlpha(1 - alpha);
            }
        }
    }

    /**
     * Makes currentChar the active character and persists it through StatusManager; render then
     * shows the selected marker under it.
     */
    void initCurrentSelection() {
        //save and set the current character
        Constants.CHARACTERID = currentChar;
        StatusManager.saveCurrentChar();
    }

    /**
     * Selects the shown character only when it is unlocked: character 0 always, and characters
     * 1..4 once souls reaches 17, 27, 47 or 77. A locked choice is ignored without feedback. These
     * thresholds must match those in drawChars, which decides what the player sees as locked.
     */
    void initChar() {

        switch (currentChar) {
            case 0:
                //save and set the current character
                Constants.CHARACTERID = currentChar;
                StatusManager.saveCurrentChar();
                initCurrentSelection();
                break;
            case 1:
                if (souls >= 17) {
                    initCurrentSelection();
                }
                break;
            case 2:
                if (souls >= 27) {
                    initCurrentSelection();
                }
                break;

            case 3:
                if (souls >= 47) {
                    initCurrentSelection();
                }
                break;

            case 4:
                if (souls >= 77) {
                    initCurrentSelection();
                }
                break;

        }
    }

    /**
     * Handles up to three touch pointers, but only when Constants.clickTimer exceeds 0.15 s; any
     * touch resets it, so a held finger is processed about every 0.15 s. Each pointer that is down
     * is mapped to world units, moves a random mouse circle to it, and is tested against every
     * area. Back and select also need this screen's clickTimer above 0.5 and 0.4 s. Because that
     * timer starts at 0, a finger still down from the previous screen can't fire them at once.
     */
    void handleInput(float dt) {
        if (Gdx.input.isTouched() && Constants.clickTimer > 0.15) {
            Constants.clickTimer = 0;
            for (int i = 0; i < 3; i++) {
                // A lifted finger keeps its last position, so only pointers that are down count.
                if (!Gdx.input.isTouched(i))
                    continue;
                cam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                // nextInt(20) yields 0..19, so mouseCircles must hold at least 20 sprites.
                AssetManager.mouseCircles[Constants.random.nextInt(20)].setPosition(touchP.x, touchP.y);
                if (backBounds.contains(touchP.x, touchP.y) && clickTimer > .5) {
                    if (Constants.isSound) {
                        AssetManager.clickSound.play();
                    }
                    game.setScreen(new MainMenu(game, adsController));
                }
                if (selectionBounds.contains(touchP.x, touchP.y) && clickTimer > .4) {
                    if (Constants.isSound) {
                        AssetManager.clickSound.play();
                    }
                    initChar();
                    clickTimer = 0;
                }
                // Steps left only from 1..4, with at least 0.3 s between steps; at 0 the test
                // fails, so the index never goes below 0.
                if (leftBounds.contains(touchP.x, touchP.y) && currentChar < 5 && currentChar >= 1) {
                    if (clickTimer > .3) {
                        if (Constants.isSound) {
                            AssetManager.clickSound.play();
                        }
                        --currentChar;
                        clickTimer = 0;
                    }
                }
                // Steps right only from 0..3; at 4 it stops, which keeps currentChar within the
                // five animations.
                if (rightBounds.contains(touchP.x, touchP.y) && currentChar < 4 && currentChar >= 0) {
                    if (clickTimer > .3) {
                        if (Constants.isSound) {
                            AssetManager.clickSound.play();
                        }
                        ++currentChar;
                        clickTimer = 0;
                    }
                }
            }
        }
    }

    /**
     * Refills the global touch gate and drives the circle cross-fade. Each 0.1 s tick rotates
     * every circle by 25/60 degree. Ticks 1..10 raise alpha by 0.1 to 1, ticks 11..20 lower it
     * back to 0, and the 21st resets the cycle and calls AssetManager.addCircle, so one cycle
     * lasts about 2.1 s.
     */
    void updateCircles(float dt) {
        // Stops growing once past 0.15, the threshold handleInput checks, so a long idle never
        // leaves a large value.
        if (Constants.clickTimer <= 0.15) {
            Constants.clickTimer += dt;
        }
        alphaTimer += dt;
        if (alphaTimer > .1) {
            alphaTimer -= .1;
            for (Sprite s : AssetManager.circleArray) {
                s.rotate(25f / 60f);
            }
            ++alphaCounter;
            if (alphaCounter <= 10) {
                alpha += .1;
                initAlpha();
            } else if (alphaCounter <= 20) {
                alpha -= .1;
                initAlpha();
            } else {
                initAlpha();
                alphaCounter = 0;
                alpha = 0;
                AssetManager.addCircle();
            }
        }
    }

    @Override
    public void show() {
    }

    /**
     * Order matters: the clear in animBgColor must come before drawing, and timers and input are
     * updated before the batch so this frame's draw reflects the new character index.
     */
    @Override
    public void render(float delta) {
        //animate the color background
        animBgColor(delta);
        cam.update();
        animTimer += delta;
        clickTimer += delta;
        handleInput(delta);
        updateCircles(delta);
        DimGame.sb.setProjectionMatrix(cam.combined);
        DimGame.sb.begin();

        // Drawn back to front: circles, then touch markers, then the button, frame and character
        // on top.
        for (Sprite s : AssetManager.circleArray) {
            s.draw(DimGame.sb);
        }

        for (Sprite s : AssetManager.mouseCircles) {
            s.draw(DimGame.sb);
        }
        DimGame.sb.draw(AssetManager.backButton, 5, 92, 20, 20);
        DimGame.sb.draw(AssetManager.selectbg, 68, 35, 60, 60);

        AssetManager.charselectSoul.draw(DimGame.sb);

        // A zero total is drawn 5 units further right; any other count starts at x = 5.
        if (souls == 0) {
            AssetManager.smallGameFont.draw(DimGame.sb, souls + "", 10, 55);
        } else {
            AssetManager.smallGameFont.draw(DimGame.sb, souls + "", 5, 55);
        }

        drawChars();

        // Marks the shown character when it is the active one, whether that came from the setting
        // MainMenu loads or from a tap here.
        if (Constants.CHARACTERID == currentChar) {
            DimGame.sb.draw(AssetManager.selected, 63, 13, 70, 15);
        }

        DimGame.sb.end();
    }


    /**
     * Draws the shown character's animation at the center if its soul threshold is met; otherwise
     * it draws a lock image and the number of souls needed. The arrows drawn afterwards follow the
     * ranges handleInput accepts: right for 0..3 and left for 1..4.
     */
    private void drawChars() {
        switch (currentChar) {
            case 0:
                //black
                DimGame.sb.draw(blackanim.getKeyFrame(animTimer), 91, 45, 15, 28);
                break;

            case 1:
                //white
                if (souls >= 17) {
                    DimGame.sb.draw(whiteanim.getKeyFrame(animTimer), 91, 45, 15, 28);
                } else {
                    DimGame.sb.draw(AssetManager.lockedChar, 68, 35, 60, 60);
                    AssetManager.smallGameFont.draw(DimGame.sb,
                            "SOULS NEEDED: 17",
                            30, 25);
                }
                break;

            case 2:
                //blackwhite
                if (souls >= 27) {
                    DimGame.sb.draw(blackwhiteanim.getKeyFrame(animTimer), 91, 45, 15, 28);
                } else {
                    DimGame.sb.draw(AssetManager.lockedChar, 68, 35, 60, 60);
                    AssetManager.smallGameFont.draw(DimGame.sb,
                            "SOULS NEEDED: 27",
                            30, 25);
                }
                break;

            case 3:
                //black alien
                if (souls >= 47) {
                    DimGame.sb.draw(alienblackanim.getKeyFrame(animTimer), 91, 45, 15, 28);
                } else {
                    DimGame.sb.draw(AssetManager.lockedChar, 68, 35, 60, 60);
                    AssetManager.smallGameFont.draw(DimGame.sb,
                            "SOULS NEEDED: 47",
                            30, 25);
                }
                break;

            case 4:
                //white alien
                if (souls >= 77) {
                    DimGame.sb.draw(alienwhiteanim.getKeyFrame(animTimer), 91, 45, 15, 28);
                } else {
                    DimGame.sb.draw(AssetManager.lockedChar, 68, 35, 60, 60);
                    AssetManager.smallGameFont.draw(DimGame.sb,
                            "SOULS NEEDED: 77",
                            30, 25);
                }
                break;

        }
        //draw character selection buttons next to the character

        switch (currentChar) {
            case 0:
                AssetManager.rightPlay.draw(DimGame.sb);
                break;
            case 1:
            case 2:
            case 3:
                AssetManager.rightPlay.draw(DimGame.sb);
                AssetManager.leftPlay.draw(DimGame.sb);
                break;
            case 4:
                AssetManager.leftPlay.draw(DimGame.sb);
                break;
        }
    }


    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {

    }

}
