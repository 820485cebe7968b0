/*
 * Animated sprite: the constructor stores a position, and initSprite loads items/soul.png, cuts
 * three 147x150 frames (the first at x 10, the others at 150 and 300) into a looping 0.1 s
 * animation and sizes the sprite 0.2 square. update advances the timer and shows the current
 * frame.
 */
package elrovia.dimension.enzo.Sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public class Soul extends Sprite {

    private float posx,posy;
    private Animation<TextureRegion> anim;
    private float timer;

    public Soul(float posx,float posy) {

        this.posx = posx;
        this.posy = posy;

        initSprite();
    }

    void initSprite() {
        // Each instance loads its own Texture from the file.
        setTexture(new Texture(Gdx.files.internal("items/soul.png")));
        Array<TextureRegion> frames = new Array<TextureRegion>();
        for (int i=0;i<3;i++) {
            if (i==0)
                frames.add(new TextureRegion(getTexture(), 10, 0, 147, 150));
            else
                frames.add(new TextureRegion(getTexture(), i*150, 0, 147, 150));
        }
        anim = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.LOOP);
        setSize(0.2f,0.2f);
        setPosition(posx, posy);
        timer = 0;
    }

    private TextureRegion getFrame(float dt) {
        timer+=dt;
        return anim.getKeyFrame(timer);
    }

    public void update(float dt) {
        setRegion(getFrame(dt));
    }
}
