/*
 * Shows a short splash on white: intro1 for the first second, then intro2 between 1 and 1.5 s with
 * the blink sound played once, then intro1 again. Once at least 2 s have passed and
 * AssetManager.levelMenuLevels is non-null, it switches to a new MainMenu. It keeps showing intro1
 * for as long as that field stays null.
 */
package elrovia.dimension.enzo.Screens;

import elrovia.dimension.enzo.DimGame;
import elrovia.dimension.enzo.Tools.AdController;
import elrovia.dimension.enzo.Tools.AssetManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;

public class IntroScreen implements Screen {
    private DimGame game;
    private AdController adsController;
    private float timer;
    boolean soundPlayed;
    Texture[] intro;
    OrthographicCamera cam;

    public IntroScreen(DimGame game, AdController adsController) {
        this.game = game;
        this.adsController = adsController;
        timer = 0;
        soundPlayed = false;

        intro = new Texture[2];
        intro[0] = new Texture(Gdx.files.internal("intro1.png"));
        intro[1] = new Texture(Gdx.files.internal("intro2.png"));

        // A 300 by 180 view centered on the origin, so the 100 by 100 images drawn from (-50, -40)
        // sit near the middle.
        cam = new OrthographicCamera(300, 180);
        cam.position.set(0, 0, 0);
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        timer += delta;
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        DimGame.sb.setProjectionMatrix(cam.combined);
        DimGame.sb.begin();
        if (timer < 1) {
            DimGame.sb.draw(intro[0], -50, -40, 100, 100);
        } else if (timer > 1 && timer < 1.5f) {
            DimGame.sb.draw(intro[1], -50, -40, 100, 100);
            // soundPlayed keeps the blink to a single play, although this branch runs on every
            // frame of that half second.
            if (!soundPlayed) {
                AssetManager.blink.play();
                soundPlayed = true;
            }
        } else if (timer > 1.5f) {
            DimGame.sb.draw(intro[0], -50, -40, 100, 100);
        }
        DimGame.sb.end();
        if (AssetManager.levelMenuLevels != null) {
            if (timer >= 2f) {
                game.setScreen(new MainMenu(game, adsController));
            }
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

    /**
     * Frees the two textures this screen loaded itself.
     */
    @Override
    public void dispose() {
        intro[0].dispose();
        intro[1].dispose();
    }
}
