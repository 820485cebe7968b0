/*
 * Runs the main menu: each frame clears to a cycling background color, handles taps, cross-fades
 * and rotates the shared background squares, then draws the menu art and the sound and music
 * toggles. The constructor restores the saved character id and the sound and music settings, and
 * makes musicOne the playing track when music is on. Taps on the play and selection areas replace
 * this screen with ChooseSaga or CharacterSelection. The sound and music areas toggle settings,
 * gated by the global Constants.clickTimer that handleInput refills and each toggle resets.
 */
package elrovia.dimension.enzo.Screens;

import elrovia.dimension.enzo.DimGame;
import elrovia.dimension.enzo.Screens.Levels.ChooseSaga;
import elrovia.dimension.enzo.Tools.AdController;
import elrovia.dimension.enzo.Tools.AssetManager;
import elrovia.dimension.enzo.Tools.Constants;
import elrovia.dimension.enzo.Tools.StatusManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public class MainMenu implements Screen {


    private DimGame game;
    private AdController adsController;

    private OrthographicCamera cam;
    // the background colors rgb + alpha
    private float r, g, b, a, changeSpeed, time;
    //variable for checking when the background color is on the last rgb part
    private boolean isOne;
    //counts the steps of the main menu squares' fade cycle
    private int alphaCounter;
    /**
     * Time carried toward the next 0.1 s square tick; the surplus over 0.1 is kept.
     */
    private float squareTimer;
    /**
     * Fade level: squares 0..8 get alpha and the rest get 1 - alpha.
     */
    private float alpha;
    /**
     * Touch areas in camera units. musicBounds and soundBounds sit over the toggle icons in the
     * top corners, while playBounds covers only a 21-unit-high band of the 40 by 40 play image
     * drawn from y = 43.
     */
    private Rectangle musicBounds;
    private Rectangle soundBounds;
    private Rectangle playBounds;
    private Rectangle selectionBounds;
    //vector for converting positions to the cam view
    private Vector3 touchP;

    public MainMenu(DimGame game, AdController adsController) {
        this.game = game;
        this.adsController = adsController;
        r = 1;
        g = 1;
        b = 1;
        a = 1;
        cam = new OrthographicCamera();
        cam.setToOrtho(false, 200, 120);
        cam.position.set(0, 0, 0);
        //load the saved character id
        Constants.CHARACTERID = StatusManager.prefs.getInteger("currentchar");

        time = 0;
        isOne = false;
        alphaCounter = 0;

        squareTimer = 0;
        alpha = 0;
        changeSpeed = .005f;

        //init button bounds
        musicBounds = new Rectangle(5, 92, 20, 20);
        soundBounds = new Rectangle(173, 92, 20, 20);
        playBounds = new Rectangle(32, 52, 38, 21);
        selectionBounds = new Rectangle(130, 43, 40, 40);

        touchP = new Vector3(-3, -3, 0);

        //get the music setting and start playing if the settings are on
        Constants.isMusic = StatusManager.prefs.getBoolean("music");
        Constants.isSound = StatusManager.prefs.getBoolean("sound");
        // Stops at most one other track, the first found playing in the order two, three, four. It
        // then starts musicOne unless it is already playing, so returning from another screen
        // doesn't restart it.
        if (Constants.isMusic) {
            if (AssetManager.musicTwo.isPlaying()) {
                AssetManager.musicTwo.stop();
            } else if (AssetManager.musicThree.isPlaying()) {
                AssetManager.musicThree.stop();
            } else if (AssetManager.musicFour.isPlaying()) {
                AssetManager.musicFour.stop();
            }
            if (!AssetManager.musicOne.isPlaying()) {
                AssetManager.musicOne.play();
            }
        }

    }

    /**
     * Flips the sound setting only when more than 0.15 s have passed since the gate was last
     * reset, and saves the settings either way.
     */
    void initSound() {
        if (!Constants.isSound && Constants.clickTimer > .15) {
            Constants.isSound = true;
            Constants.clickTimer = 0;
        } else if (Constants.isSound && Constants.clickTimer > .15) {
            Constants.isSound = false;
            Constants.clickTimer = 0;
        }
        StatusManager.saveSoundSettings();
    }

    /**
     * Uses the same gate for music: turning it off stops musicOne, turning it on plays it, and the
     * settings are saved. The gate keeps a held touch from flipping the setting on every frame.
     */
    void initMusic() {
        if (Constants.isMusic && Constants.clickTimer > 0.15) {
            Constants.isMusic = false;
            AssetManager.musicOne.stop();
            Constants.clickTimer = 0;
        } else if (Constants.clickTimer > 0.15 && !Constants.isMusic) {
            AssetManager.musicOne.play();
            Constants.isMusic = true;
            Constants.clickTimer = 0;
        }
        StatusManager.saveSoundSettings();
    }

    /**
     * Moves one color channel per 0.005 s step, at most one step per call. The rising phase raises
     * r, g, b, then a to 1, and the falling phase lowers them to 0 in the same order. With
     * changeSpeed 0.005, a full 0 to 1 sweep of one channel takes 200 steps. It clears the screen,
     * so it must run before any drawing.
     */
    void animBgColor(float delta) {
        time += delta;
        if (time > .005) {
            time -= .005;
            if (!isOne) {
                if (r < 1) {
                    r += changeSpeed;
                } else if (g < 1) {
                    g += changeSpeed;
                } else if (b < 1) {
                    b += changeSpeed;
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

    void handleInput(float delta) {
        // On this screen the global gate is refilled here, and only until it passes 0.15 s.
        if (Constants.clickTimer <= 0.15) {
            Constants.clickTimer += delta;
        }
        if (Gdx.input.isTouched()) {
            // Only pointer 0 is read.
            for (int i = 0; i < 1; i++) {

                cam.unproject(touchP.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                // Moves a random one of the first 20 touch-marker squares to the touch;
                // mouseSquares must hold at least 20.
                AssetManager.mouseSquares[Constants.random.nextInt(20)].setPosition(touchP.x, touchP.y);
                if (soundBounds.contains(touchP.x, touchP.y)) {
                    initSound();
                }
                if (musicBounds.contains(touchP.x, touchP.y)) {
                    initMusic();
                }
                // Play and selection have no timer gate; a touch inside either switches screens at
                // once.
                if (playBounds.contains(touchP.x, touchP.y)) {
                    if (Constants.isSound) {
                        AssetManager.clickSound.play();
                    }
                    game.setScreen(new ChooseSaga(game, adsController));
                }
                if (selectionBounds.contains(touchP.x, touchP.y)) {
                    if (Constants.isSound) {
                        AssetManager.clickSound.play();
                    }
                    game.setScreen(new CharacterSelection(game, adsController));
                }
            }
        }
    }


    void initAlpha() {
        for (int i = 0; i < AssetManager.squareSprites.size; i++) {
            if (i < 9) {
                AssetManager.squareSprites.get(i).setAlpha(alpha);
            } else {
                AssetManager.squareSprites.get(i).setAlpha(1 - alpha);
            }
        }
    }

    /**
     * Every 0.1 s, rotates each square by 25/60 degree. Ticks 1..20 raise alpha by 0.05 to 1,
     * ticks 21..40 lower it back to 0, and the 41st resets the cycle and calls
     * AssetManager.addSquare, so one cycle lasts about 4.1 s.
     */
    void updateSquares(float delta) {
        squareTimer += delta;
        if (squareTimer > 0.1) {
            squareTimer -= .1;
            for (Sprite s : AssetManager.squareSprites) {
                s.rotate(25f / 60f);
            }
            ++alphaCounter;
            if (alphaCounter <= 20) {
                alpha += .05;
                initAlpha();
            } else if (alphaCounter <= 40) {
                alpha -= .05;
                initAlpha();
            } else {
                initAlpha();
                alphaCounter = 0;
                alpha = 0;
                AssetManager.addSquare();
            }
        }
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        animBgColor(delta);
        handleInput(delta);
        updateSquares(delta);

        DimGame.sb.setProjectionMatrix(cam.combined);
        DimGame.sb.begin();
        // Blending must be on for the squares' alpha fades to show.
        if (!DimGame.sb.isBlendingEnabled()) {
            DimGame.sb.enableBlending();
        }
        for (Sprite s : AssetManager.squareSprites) {
            s.draw(DimGame.sb);
        }
        for (Sprite s : AssetManager.mouseSquares) {
            s.draw(DimGame.sb);
        }
        // Drawn after the squares and touch markers, so this full-screen background covers them
        // wherever it is opaque.
        DimGame.sb.draw(AssetManager.mainMenuBg, 0, 0, 200, 120);

        if (Constants.isSound) {
            DimGame.sb.draw(AssetManager.sound, 173, 93, 21, 21);
        } else {
            DimGame.sb.draw(AssetManager.nosound, 173, 93, 21, 21);
        }
        if (Constants.isMusic) {
            DimGame.sb.draw(AssetManager.music, 5, 92, 21, 21);
        } else {
            DimGame.sb.draw(AssetManager.nomusic, 5, 92, 21, 21);
        }

        DimGame.sb.draw(AssetManager.mainMenuPlay, 32, 43, 40, 40);
        DimGame.sb.draw(AssetManager.mainMenuSelection, 130, 43, 40, 40);
        DimGame.sb.end();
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
